/*
 * Tests the tools screen's SOS blinker and its five lamp entries, reading the torch from the
 * default shadow camera. torch opens that camera and returns its flash mode. torchSteps samples it
 * every 200 ms of main-looper time into a string of '#' for torch and '.' for anything else, so a
 * whole blink pattern is compared in one assertion. LampScreensTest reuses torch for its
 * flashlight test.
 */
package app.tools;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.widget.TextView;

import com.hadandroid.box.blhz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

    /**
     * Package-private so LampScreensTest reads the torch the same way; a new Camera.open() handle
     * is read each time, not one kept by the screen.
     */
    static String torch() {
        return Camera.open().getParameters().getFlashMode();
    }

    /** Torch modes at each 200 ms step from now. */
    private static String torchSteps(int steps) {
        StringBuilder modes = new StringBuilder();
        // Each sample is taken before the step, so the first character is the state at call time
        // and the string has exactly steps characters.
        for (int i = 0; i < steps; i++) {
            modes.append(torch().equals("torch") ? '#' : '.');
            ShadowLooper.idleMainLooper(200, MILLISECONDS);
        }
        return modes.toString();
    }

    @Test
    public void sosBlinksUntilTurnedOffAndStopsAfterFiveRounds() {
        ToolsActivity activity = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        TextView sosText = activity.findViewById(R.id.sos_tv);
        activity.findViewById(R.id.sos_layout).performClick();
        // The label turns light while SOS runs.
        assertEquals(0xFFF3F3F3, sosText.getCurrentTextColor());
        // · · ·  − − −  · · ·  then a pause, and again
        assertEquals("#.#.#...###.###.###...#.#.#.......#.#", torchSteps(37));

        activity.findViewById(R.id.sos_layout).performClick();
        // A second tap stops SOS at once: the label goes dark again and ten samples stay off.
        assertEquals(0xFF333333, sosText.getCurrentTextColor());
        assertEquals("..........", torchSteps(10));

        activity.findViewById(R.id.sos_layout).performClick();
        // After 5 × 36 × 200 = 36 000 ms of looper time the torch is off and stays off for five
        // more samples, so this third start ended without another tap.
        ShadowLooper.idleMainLooper(5 * 36 * 200, MILLISECONDS);
        assertEquals("off", torch());
        assertEquals(".....", torchSteps(5));
    }

    @Test
    public void entriesOpenTheirLamps() {
        ToolsActivity activity = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        int[] entries = {R.id.flash_lamp_layout, R.id.alarm_lamp_layout, R.id.screen_lamp_layout,
                R.id.illumination_layout, R.id.caution_lamp_layout};
        Class<?>[] screens = {FlashLightActivity.class, AlarmLightActivity.class, ScreenLightActivity.class,
                MultiLightActivity.class, WarningLightActivity.class};
        // getNextStartedActivity takes each started intent off the queue, so each pass reads the
        // one its own click started.
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
