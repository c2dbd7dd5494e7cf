// Stand-in for the ad SDK's TTPluginListener (not rebuilt here): told when a plugin is ready.

package com.bytedance.sdk.openadsdk;

public interface TTPluginListener {
  void onPluginReady(String pluginName);
}
