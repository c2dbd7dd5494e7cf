/*
 * Turns each DownloadStatusChangeListener callback into an event through the inherited
 * EventSender, one event id per callback from 223600 to 223606. Progress callbacks wrap the
 * DownloadShortInfo in a DownloadShortInfoBridge under key 223607. The active and paused callbacks
 * also add funnelType under 223608. onDownloadStart reuses the click listener's keys 223201 and
 * 223203 for its model and controller bridges. When shouldSkipValues() is true, each callback that
 * carries data sends null instead of building a payload.
 */
package com.bytedance.sdk.openadsdk.api.download;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bytedance.sdk.openadsdk.api.EventSender;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;

import valueset.EventBuilder;
import valueset.ValueSetBuilder;

public class DownloadStatusListener extends EventSender implements
    DownloadStatusChangeListener {

  public DownloadStatusListener(EventListener listener) {
    this.eventListener = listener;
  }

  @Override
  public void onIdle() {
    // Idle has no data to pass, so the one-argument sendEvent form is used.
    sendEvent(223600);
  }

  @Override
  public void onDownloadActive(DownloadShortInfo info, int funnelType) {
    sendEvent(223602,  shouldSkipValues() ? null : EventBuilder.create()
        .setValues(ValueSetBuilder.create()
            .putObject(223607, new DownloadShortInfoBridge(info))
            .putInt(223608, funnelType)
            .build()).build());
  }

  @Override
  public void onDownloadPaused(DownloadShortInfo info, int funnelType) {
    sendEvent(223603,  shouldSkipValues() ? null : EventBuilder.create()
        .setValues(ValueSetBuilder.create()
            .putObject(223607, new DownloadShortInfoBridge(info))
            .putInt(223608, funnelType)
            .build()).build());
  }

  @Override
  public void onDownloadFailed(DownloadShortInfo info) {
    sendEvent(223604,  shouldSkipValues() ? null : EventBuilder.create()
        .setValues(ValueSetBuilder.create()
            .putObject(223607, new DownloadShortInfoBridge(info))
            .build()).build());
  }

  @Override
  public void onDownloadFinished(DownloadShortInfo info) {
    sendEvent(223606,  shouldSkipValues() ? null : EventBuilder.create()
        .setValues(ValueSetBuilder.create()
            .putObject(223607, new DownloadShortInfoBridge(info))
            .build()).build());
  }

  @Override
  public void onInstalled(DownloadShortInfo info) {
    // Event ids follow the callback, not declaration order: installed is 223605 while finished is
    // 223606.
    sendEvent(223605, shouldSkipValues() ? null :  EventBuilder.create()
        .setValues(ValueSetBuilder.create()
            .putObject(223607, new DownloadShortInfoBridge(info))
            .build()).build());
  }

  @Override
  public void onDownloadStart(DownloadModel model, DownloadController controller) {
    // This callback receives no event config, so key 223202 from the click event is left out.
    sendEvent(223601, shouldSkipValues() ? null : EventBuilder.create()
        .setValues(ValueSetBuilder.create()
            .putObject(223201, new DownloadModelBridge(model))
            .putObject(223203, new DownloadControllerBridge(controller))
            .build()).build());
  }
}
