// Stand-in for the ad SDK's EventSender (not rebuilt here): hands events to its listener.

package com.bytedance.sdk.openadsdk.api;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class EventSender {
  protected EventListener eventListener;

  /** No payload is built when nobody listens or the listener wants none. */
  protected boolean shouldSkipValues() {
    return eventListener == null || !eventListener.wantsValues();
  }

  protected void sendEvent(int code) {
    sendEvent(code, null);
  }

  protected void sendEvent(int code, ValueSet event) {
    if (eventListener != null) {
      eventListener.onEvent(code, event);
    }
  }
}
