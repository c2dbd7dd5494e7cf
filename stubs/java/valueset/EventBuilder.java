// Stand-in for the ad SDK's event builder (not rebuilt here): an event is the ValueSet it carries.

package valueset;

import com.bykv.vk.openvk.api.proto.ValueSet;

public final class EventBuilder {
  private ValueSet values;

  public static EventBuilder create() {
    return new EventBuilder();
  }

  public EventBuilder setValues(ValueSet values) {
    this.values = values;
    return this;
  }

  public ValueSet build() {
    return values;
  }
}
