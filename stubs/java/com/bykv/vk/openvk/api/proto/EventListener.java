// Stand-in for the ad SDK's EventListener (not rebuilt here): receives events by code; a listener
// that wants no payloads says so.

package com.bykv.vk.openvk.api.proto;

public interface EventListener {
  void onEvent(int code, ValueSet event);

  default boolean wantsValues() {
    return true;
  }
}
