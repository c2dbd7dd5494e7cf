// Stand-in for the plugin framework's Zeus (not rebuilt here): a small in-process plugin registry.

package com.bytedance.pangle;

import com.bytedance.pangle.plugin.Plugin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Zeus {
  private static final Map<String, Plugin> PLUGINS = new ConcurrentHashMap<>();
  private static final Set<String> LOADED = ConcurrentHashMap.newKeySet();

  private Zeus() {
  }

  public static void installPlugin(Plugin plugin) {
    PLUGINS.put(plugin.mPkgName, plugin);
  }

  public static void unInstallPlugin(String name) {
    PLUGINS.remove(name);
    LOADED.remove(name);
  }

  public static boolean isPluginInstalled(String name) {
    return PLUGINS.containsKey(name);
  }

  public static Plugin getPlugin(String name) {
    return name == null ? null : PLUGINS.get(name);
  }

  /** Loads an installed plugin; false when it is not installed. */
  public static boolean loadPlugin(String name) {
    if (getPlugin(name) == null) {
      return false;
    }
    LOADED.add(name);
    return true;
  }

  public static boolean isPluginLoaded(String name) {
    return name != null && LOADED.contains(name);
  }
}
