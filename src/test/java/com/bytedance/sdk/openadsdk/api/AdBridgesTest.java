/*
 * Drives the download and plugin bridges, which turn callbacks into integer-coded events and
 * answer integer-coded calls with values taken from ValueSets. The listener fixture records each
 * event's code and payload in step, and its wantsValues switch lets a test check that payloads are
 * left null when the listener declines them. The other tests build arguments with ValueSetBuilder,
 * call bridges by code and check both the returned values and the effects on the wrapped model,
 * config and info objects. The plugin test goes through the Zeus registry and the PluginBridge
 * instance.
 */
package com.bytedance.sdk.openadsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.openadsdk.api.download.DownloadClickListener;
import com.bytedance.sdk.openadsdk.api.download.DownloadControllerBridge;
import com.bytedance.sdk.openadsdk.api.download.DownloadEventConfigBridge;
import com.bytedance.sdk.openadsdk.api.download.DownloadModelBridge;
import com.bytedance.sdk.openadsdk.api.download.DownloadShortInfoBridge;
import com.bytedance.sdk.openadsdk.api.download.DownloadStatusListener;
import com.bytedance.sdk.openadsdk.api.plugin.bridge.PluginBridge;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadShortInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valueset.ValueSetBuilder;

public class AdBridgesTest {

  /**
   * codes and events are filled together, so one index gives one event's code and its payload.
   */
  private final List<Integer> codes = new ArrayList<>();
  private final List<ValueSet> events = new ArrayList<>();
  /**
   * Returned by the listener's wantsValues(); a test sets it to false partway through to check
   * that payloads then arrive as null.
   */
  private boolean wantsValues = true;
  private final EventListener listener = new EventListener() {
    @Override
    public void onEvent(int code, ValueSet event) {
      codes.add(code);
      events.add(event);
    }

    @Override
    public boolean wantsValues() {
      return wantsValues;
    }
  };

  @Test
  public void clickAndStatusCallbacksBecomeEvents() {
    DownloadModel model = new DownloadModel();
    model.downloadUrl = "https://example.com/a.apk";
    // A click yields code 223200 carrying the model bridge at 223201, whose values expose the
    // download URL at 223400, and bridges for the config and controller at 223202 and 223203.
    new DownloadClickListener(listener).onItemClick(model, new DownloadEventConfig(), new DownloadController());
    ValueSet click = events.get(0);
    assertEquals(223200, (int) codes.get(0));
    assertEquals("https://example.com/a.apk",
        click.objectValue(223201, DownloadModelBridge.class).values().stringValue(223400));
    assertTrue(click.objectValue(223202, Object.class) instanceof DownloadEventConfigBridge);
    assertTrue(click.objectValue(223203, Object.class) instanceof DownloadControllerBridge);

    DownloadShortInfo info = new DownloadShortInfo();
    info.fileName = "a.apk";
    DownloadStatusListener status = new DownloadStatusListener(listener);
    // Events are indexed in call order: 0 is the click, then idle through finished fill 1 to 7
    // with codes 223600 to 223606.
    status.onIdle();
    status.onDownloadStart(model, new DownloadController());
    status.onDownloadActive(info, 3);
    status.onDownloadPaused(info, 4);
    status.onDownloadFailed(info);
    status.onInstalled(info);
    status.onDownloadFinished(info);
    assertEquals(Arrays.asList(223200, 223600, 223601, 223602, 223603, 223604, 223605, 223606), codes);
    // Idle carries no payload; start carries only the model and controller keys, pause carries the
    // 4 it was given at 223608, and failed and finished carry the info bridge at 223607.
    assertNull(events.get(1));
    assertEquals("[223201, 223203]", events.get(2).asMap().keySet().toString());
    assertEquals(4, (int) events.get(4).objectValue(223608, Integer.class));
    assertEquals("a.apk", events.get(5).objectValue(223607, DownloadShortInfoBridge.class).getFileName());
    assertEquals("[223607]", events.get(7).asMap().keySet().toString());

    // Once the listener declines values, codes are still recorded but both payloads are null, and
    // a click with null config and controller still goes through.
    wantsValues = false;
    status.onDownloadActive(info, 3);
    new DownloadClickListener(listener).onItemClick(model, null, null);
    assertEquals(Arrays.asList(223602, 223200), codes.subList(8, 10));
    assertNull(events.get(8));
    assertNull(events.get(9));
  }

  @Test
  public void modelAndConfigCallsReachTheWrappedObjects() {
    DownloadModel model = new DownloadModel();
    model.showToast = true;
    model.showNotification = true;
    model.autoInstallWithoutNotification = true;
    model.sdkMonitorScene = "feed";
    DownloadModelBridge bridge = new DownloadModelBridge(model);
    // each field keeps a key of its own
    assertEquals(Boolean.TRUE, bridge.values().objectValue(223433, Boolean.class));
    assertEquals("feed", bridge.values().stringValue(223439));
    // Call 223430 takes a path at 223431 and returns the wrapped model itself; afterwards the path
    // reads back at 223415.
    assertSame(model, bridge.call(223430, ValueSetBuilder.create().putString(223431, "/sdcard/a.apk").build(), Object.class));
    assertEquals("/sdcard/a.apk", bridge.values().stringValue(223415));
    // These three calls take no arguments; together they leave the model needing Wi-Fi with toast
    // and notification both off.
    bridge.call(223417, null, Void.class);
    bridge.call(223419, null, Void.class);
    bridge.call(223420, null, Void.class);
    assertTrue(model.isNeedWifi());
    assertFalse(model.isShowToast() || model.isShowNotification());
    // With no model, the same call returns null instead of throwing.
    assertNull(new DownloadModelBridge(null).call(223430, ValueSetBuilder.create().build(), Object.class));

    DownloadEventConfig config = new DownloadEventConfig();
    DownloadEventConfigBridge configBridge = new DownloadEventConfigBridge(config);
    // 223515 sets the download scene from the int at 223516; 223517 stores the string at 223518,
    // which reads back at 223500.
    configBridge.call(223515, ValueSetBuilder.create().putInt(223516, 7).build(), Void.class);
    configBridge.call(223517, ValueSetBuilder.create().putString(223518, "feed").build(), Void.class);
    assertEquals(7, config.getDownloadScene());
    assertEquals("feed", configBridge.values().stringValue(223500));
  }

  @Test
  public void shortInfoEqualityAndHashFollowTheInfo() {
    DownloadShortInfo info = new DownloadShortInfo();
    info.id = 9;
    DownloadShortInfo same = new DownloadShortInfo();
    same.id = 9;
    DownloadShortInfoBridge bridge = new DownloadShortInfoBridge(info);
    // 223700 compares the info with the one passed at 223709, and two infos with id 9 compare
    // equal; 223701 returns the info's own hash.
    assertEquals(Boolean.TRUE, bridge.call(223700, ValueSetBuilder.create().putObject(223709, same).build(), Boolean.class));
    assertEquals(info.hashCode(), (int) bridge.call(223701, null, Integer.class));
    DownloadShortInfoBridge empty = new DownloadShortInfoBridge(null);
    assertNotEquals(empty, empty);
    // With no info the bridge hashes to 0 and reports id -1.
    assertEquals(0, (int) empty.call(223701, null, Integer.class));
    assertEquals(-1, empty.getId());
  }

  @Test
  public void pluginCodesAnswerFromTheRegistry() {
    // The installed plugin later answers 103, 101 and 102 with 12, 3 and 4, the numbers it was
    // built with.
    Zeus.installPlugin(new Plugin("com.example.plugin", "", 12, 3, 4));
    PluginBridge bridge = PluginBridge.getInstance();
    // Each argument set passes the package name at key 0; the unknown name and the empty one
    // exercise the not-found answers.
    ValueSet installed = ValueSetBuilder.create().putString(0, "com.example.plugin").build();
    ValueSet unknown = ValueSetBuilder.create().putString(0, "com.example.none").build();
    ValueSet empty = ValueSetBuilder.create().putString(0, "").build();
    assertEquals(Boolean.TRUE, bridge.call(105, installed, Boolean.class));
    assertEquals(Boolean.FALSE, bridge.call(104, installed, Boolean.class));
    assertEquals(Boolean.TRUE, bridge.call(5, installed, Boolean.class));
    assertEquals(Boolean.TRUE, bridge.call(7, installed, Boolean.class));
    assertEquals(12, (int) bridge.call(103, installed, Integer.class));
    assertEquals(3, (int) bridge.call(101, installed, Integer.class));
    assertEquals(4, (int) bridge.call(102, installed, Integer.class));
    assertEquals("0.0.0.0", bridge.call(8, installed, String.class));
    assertEquals(Boolean.FALSE, bridge.call(6, unknown, Boolean.class));
    assertNull(bridge.call(103, unknown, Integer.class));
    assertNull(bridge.call(103, empty, Integer.class));
    // Code 4 returns the class loader that loaded Plugin for the installed package and null for an
    // unknown one.
    assertSame(Plugin.class.getClassLoader(), bridge.call(4, installed, ClassLoader.class));
    assertNull(bridge.call(4, unknown, ClassLoader.class));
    assertEquals("0.0.0.0", bridge.call(8, empty, String.class));
    // Code 6 is false for null arguments and an unknown name, and, after call 100, for the
    // installed package too.
    assertEquals(Boolean.FALSE, bridge.call(6, null, Boolean.class));
    bridge.call(100, installed, Void.class);
    assertEquals(Boolean.FALSE, bridge.call(6, installed, Boolean.class));
    // After call 100, values() holds 4 at key 10000.
    assertEquals(4, (int) bridge.values().objectValue(10000, Integer.class));
  }
}
