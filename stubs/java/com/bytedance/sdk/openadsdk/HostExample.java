// Stand-in for the ad SDK host's part (not rebuilt here): hands a click, each download status and a
// few plugin queries to the app's bridges and prints the events and values that come back.
// Run: see README ("Ad SDK bridges").

package com.bytedance.sdk.openadsdk;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.openadsdk.api.download.DownloadClickListener;
import com.bytedance.sdk.openadsdk.api.download.DownloadStatusListener;
import com.bytedance.sdk.openadsdk.api.plugin.bridge.PluginBridge;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadShortInfo;

import java.util.Map;

import valueset.ValueSetBuilder;

public final class HostExample {

  public static void main(String[] args) {
    EventListener printer = (code, event) -> {
      System.out.println("event " + code);
      if (event != null) {
        for (Map.Entry<Integer, Object> e : event.asMap().entrySet()) {
          Object value = e.getValue();
          System.out.println("  " + e.getKey() + " = " + (value instanceof Bridge
              ? value.getClass().getSimpleName() + " " + ((Bridge) value).values().asMap() : value));
        }
      }
    };
    DownloadModel model = new DownloadModel();
    model.downloadUrl = "https://example.com/app.apk";
    model.packageName = "com.example.app";
    DownloadEventConfig config = new DownloadEventConfig();
    config.clickLabel = "click";
    DownloadController controller = new DownloadController();
    DownloadShortInfo info = new DownloadShortInfo();
    info.id = 1;
    info.totalBytes = 2048;
    info.currentBytes = 512;
    info.fileName = "app.apk";

    new DownloadClickListener(printer).onItemClick(model, config, controller);
    DownloadStatusListener status = new DownloadStatusListener(printer);
    status.onIdle();
    status.onDownloadStart(model, controller);
    status.onDownloadActive(info, 1);
    status.onDownloadPaused(info, 1);
    status.onDownloadFailed(info);
    status.onDownloadFinished(info);
    status.onInstalled(info);

    Zeus.installPlugin(new Plugin("com.example.plugin", "1.2.3.4", 1234, 5, 7));
    PluginBridge bridge = PluginBridge.getInstance();
    for (String name : new String[] {"com.example.plugin", "com.example.unknown", ""}) {
      ValueSet query = ValueSetBuilder.create().putString(0, name).build();
      System.out.println("plugin '" + name + "': installed=" + bridge.call(6, query, Boolean.class)
          + " load=" + bridge.call(5, query, Boolean.class)
          + " loaded=" + bridge.call(7, query, Boolean.class)
          + " version=" + bridge.call(103, query, Integer.class)
          + " apiVersion=" + bridge.call(101, query, Integer.class)
          + " versionName=" + bridge.call(8, query, String.class));
    }
  }
}
