// Stand-in for the ad SDK's ValueSet builder (not rebuilt here).

package valueset;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueSetBuilder {
  private final Map<Integer, Object> values = new LinkedHashMap<>();

  public static ValueSetBuilder create() {
    return new ValueSetBuilder();
  }

  public ValueSetBuilder putObject(int key, Object value) {
    values.put(key, value);
    return this;
  }

  public ValueSetBuilder putString(int key, String value) {
    return putObject(key, value);
  }

  public ValueSetBuilder putInt(int key, int value) {
    return putObject(key, value);
  }

  public ValueSetBuilder putLong(int key, long value) {
    return putObject(key, value);
  }

  public ValueSetBuilder putBoolean(int key, boolean value) {
    return putObject(key, value);
  }

  public ValueSet build() {
    return new ValueSet(values);
  }
}
