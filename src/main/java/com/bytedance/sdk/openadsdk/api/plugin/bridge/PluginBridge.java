/*
 * Answers plugin queries arriving through the Bridge by numeric type. It delegates to Zeus for
 * install, load, uninstall and lookup, and to PluginManager for version strings and listener
 * registration. Each request reads its single argument from key 0 of the ValueSet. For most types
 * this is a plugin name; for 106 it is a listener. One lazily created instance is shared through
 * getInstance().
 */
package com.bytedance.sdk.openadsdk.api.plugin.bridge;

import android.text.TextUtils;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.TTPluginListener;
import com.bytedance.sdk.openadsdk.api.plugin.PluginManager;

import valueset.ValueSetBuilder;

public final class PluginBridge implements Bridge {
  private static volatile PluginBridge instance;

  /**
   * Double-checked locking. The volatile field publishes the built instance to other threads, and
   * the second null check inside the lock stops two racing threads from each creating one.
   */
  public static PluginBridge getInstance() {
    if (instance == null) {
      synchronized (PluginBridge.class){
        if (instance == null) {
          instance = new PluginBridge();
        }
      }
    }
    return instance;
  }

  @Override
  public ValueSet values() {
    return ValueSetBuilder.create().putInt(10000,
      4).build();
  }

  @Override
  public <T> T call(int type, ValueSet values, Class<T> cls) {
    switch (type) {
      case 6:
      case 105:
        // Pairs of types share a branch. A null values set yields false without calling Zeus.
        return (T) Boolean.valueOf(values != null && Zeus.isPluginInstalled(values.stringValue(0)));
      case 7:
      case 104:
        return (T) Boolean.valueOf(values != null && Zeus.isPluginLoaded(values.stringValue(0)));
      case 5:
        return (T) Boolean.valueOf(values != null && Zeus.loadPlugin(values.stringValue(0)));
      case 100:
        if (values != null) {
          Zeus.unInstallPlugin(values.stringValue(0));
        }
        break;
      case 103:
        // findPlugin also rejects an empty name, so these version queries return null without
        // asking Zeus.
        Plugin plugin = findPlugin(values);
        if (plugin != null) {
          return (T) Integer.valueOf(plugin.getVersion());
        }
        break;
      case 101:
        plugin = findPlugin(values);
        if (plugin != null) {
          return (T) Integer.valueOf(plugin.getApiVersionCode());
        }
        break;
      case 102:
        plugin = findPlugin(values);
        if (plugin != null) {
          return (T) Integer.valueOf(plugin.getInternalVersionCode());
        }
        break;
      case 4:
        if (values != null) {
          plugin = Zeus.getPlugin(values.stringValue(0));
          // Returns the plugin's class loader field, or null if Zeus has no plugin by that name.
          return plugin != null ? (T) plugin.mClassLoader : null;
        }
        break;
      case 8:
        String version = "";
        if (values != null) {
          version = PluginManager.getPluginVersion(values.stringValue(0));
        }
        if (TextUtils.isEmpty(version)) {
          version = "0.0.0.0";
        }
        return (T) version;
      case 106:
        TTPluginListener listener = null;
        if (values != null) {
          listener = values.objectValue(0, TTPluginListener.class);
        }
        if (listener != null) {
          // Registers the listener with the PluginManager for the application context. A missing
          // listener is ignored, and the call returns null either way.
          PluginManager.getInstance(TTAppContextHolder.getContext()).addPluginListener(listener);
        }
        break;
    }
    return null;
  }

  private Plugin findPlugin(ValueSet values) {
    if (values == null) {
      return null;
    }
    final String name = values.stringValue(0);
    if (TextUtils.isEmpty(name)) {
      return null;
    }
    return Zeus.getPlugin(name);
  }
}
