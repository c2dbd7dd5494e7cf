// Stand-in for the ad SDK's PluginManager (not rebuilt here): version names from the plugin
// registry, and the listeners to tell when a plugin is loaded.

package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.openadsdk.TTPluginListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PluginManager {
  private static final PluginManager INSTANCE = new PluginManager();
  private final List<TTPluginListener> listeners = new CopyOnWriteArrayList<>();

  private PluginManager() {
  }

  public static PluginManager getInstance(Context context) {
    return INSTANCE;
  }

  /** The installed plugin's version name, or null. */
  public static String getPluginVersion(String name) {
    Plugin plugin = Zeus.getPlugin(name);
    return plugin == null ? null : plugin.mVersionName;
  }

  public void addPluginListener(TTPluginListener listener) {
    listeners.add(listener);
  }

  /** Loads the plugin through the registry and tells every listener when it is loaded. */
  public boolean loadPlugin(String name) {
    boolean loaded = Zeus.loadPlugin(name);
    if (loaded) {
      for (TTPluginListener listener : listeners) {
        listener.onPluginReady(name);
      }
    }
    return loaded;
  }
}
