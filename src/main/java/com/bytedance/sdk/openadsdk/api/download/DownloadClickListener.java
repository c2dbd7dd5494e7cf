/*
 * Forwards each download item click to the EventListener as event 223200. The model, event config
 * and controller are wrapped in bridge objects under keys 223201 to 223203. When
 * shouldSkipValues() is true, the event is sent with null instead.
 */
package com.bytedance.sdk.openadsdk.api.download;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bytedance.sdk.openadsdk.api.EventSender;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

import valueset.EventBuilder;
import valueset.ValueSetBuilder;

public class DownloadClickListener extends EventSender implements
    OnItemClickListener {

  /**
   * Stores the listener in the eventListener field inherited from EventSender.
   */
  public DownloadClickListener(EventListener listener) {
    this.eventListener = listener;
  }

  @Override
  public void onItemClick(DownloadModel model, DownloadEventConfig config,
      DownloadController controller) {
    // The bridges hold the arguments themselves, so their values are read when the receiver calls
    // values(), not at click time.
    sendEvent(223200,  shouldSkipValues() ?
        null : EventBuilder.create()
        .setValues(ValueSetBuilder.create()
            .putObject(223201, new DownloadModelBridge(model))
            .putObject(223202, new DownloadEventConfigBridge(config))
            .putObject(223203, new DownloadControllerBridge(controller))
            .build()).build());
  }

}
