// Stand-in for the ad SDK's Bridge protocol (not rebuilt here): an object that shows its values and
// answers calls by int code.

package com.bykv.vk.openvk.api.proto;

public interface Bridge {
  ValueSet values();

  <T> T call(int type, ValueSet values, Class<T> cls);
}
