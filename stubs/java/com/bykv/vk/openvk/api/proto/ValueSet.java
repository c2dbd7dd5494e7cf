// Stand-in for the ad SDK's ValueSet (not rebuilt here): values under int keys, read-only.

package com.bykv.vk.openvk.api.proto;

import java.util.Collections;
import java.util.Map;

public class ValueSet {
  private final Map<Integer, Object> values;

  public ValueSet(Map<Integer, Object> values) {
    this.values = Collections.unmodifiableMap(values);
  }

  public String stringValue(int key) {
    return (String) values.get(key);
  }

  public <T> T objectValue(int key, Class<T> type) {
    return type.cast(values.get(key));
  }

  public Map<Integer, Object> asMap() {
    return values;
  }
}
