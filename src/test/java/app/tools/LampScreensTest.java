/*
 * Covers the five lamp screens the tools screen opens: a torch toggle, a red and blue alarm, a
 * white or black screen light, a seven-colour light and a flashing warning sign. Timed screens are
 * stepped by idling the main looper 200 ms at a time. Each timed test closes and destroys its
 * activity, then idles once more to show the display no longer changes. Colours are read from
 * solid backgrounds, images by the resource they were created from, and torch state through the
 * camera helper in ToolsActivityTest.
 */
package app.tools;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.hadandroid.box.blhz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LampScreensTest {

    /**
     * Reads a view's solid background colour; a background that is not a ColorDrawable throws
     * ClassCastException.
     */
    private static int color(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /**
     * Gives the resource id the shadow recorded when the drawable was loaded, so images can be
     * compared by resource.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void flashLightSwitchesTheTorchAndCloseTurnsItOff() {
        FlashLightActivity activity = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.img_flash);
        // Each tap toggles the torch and swaps the icon; the third tap turns it back on, so
        // closing has a lit torch to switch off.
        click(activity, R.id.img_flash);
        assertEquals("torch", ToolsActivityTest.torch());
        assertEquals(R.mipmap.ic_flash_on, resId(image.getDrawable()));
        click(activity, R.id.img_flash);
        assertEquals("off", ToolsActivityTest.torch());
        click(activity, R.id.img_flash);
        click(activity, R.id.layout_close);
        assertEquals("off", ToolsActivityTest.torch());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alarmAlternatesRedAndBlueUntilClosed() {
        ActivityController<AlarmLightActivity> controller = Robolectric.buildActivity(AlarmLightActivity.class).setup();
        AlarmLightActivity activity = controller.get();
        ImageView image = activity.findViewById(R.id.img_alarm);
        // Each row is the background colour and image expected after one more 200 ms step: red
        // first, then blue, then red.
        int[][] expected = {{0xFFF44336, R.mipmap.img_multifunction_police_lights_red},
                {0xFF2196F3, R.mipmap.img_multifunction_police_lights_blue},
                {0xFFF44336, R.mipmap.img_multifunction_police_lights_red}};
        for (int[] step : expected) {
            ShadowLooper.idleMainLooper(200, MILLISECONDS);
            assertEquals(step[0], color(activity, R.id.layout_alarm));
            assertEquals(step[1], resId(image.getDrawable()));
        }
        // After close and destroy, one more 200 ms step would have turned the display blue; it
        // stays red, so the alternation has stopped.
        click(activity, R.id.layout_close);
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(0xFFF44336, color(activity, R.id.layout_alarm));
    }

    @Test
    public void screenLightTurnsWhiteThenBlackThroughTheHint() {
        ScreenLightActivity activity = Robolectric.buildActivity(ScreenLightActivity.class).setup().get();
        View image = activity.findViewById(R.id.screen_lamp_img);
        View hint = activity.findViewById(R.id.screen_lamp_tv);
        // The first tap lights the screen white and swaps the image for the hint. Tapping the hint
        // brings the image back, and the next image tap turns the screen black while the image
        // stays shown.
        click(activity, R.id.screen_lamp_img);
        assertEquals(0xFFFFFFFF, color(activity, R.id.screen_lamp_layout));
        assertEquals(View.GONE, image.getVisibility());
        assertEquals(View.VISIBLE, hint.getVisibility());
        click(activity, R.id.screen_lamp_tv);
        assertEquals(View.VISIBLE, image.getVisibility());
        click(activity, R.id.screen_lamp_img);
        assertEquals(0xFF000000, color(activity, R.id.screen_lamp_layout));
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void multiLightRingsOnlyThePickedSwatch() {
        MultiLightActivity activity = Robolectric.buildActivity(MultiLightActivity.class).setup().get();
        int[] swatches = {R.id.type_red, R.id.type_yellow, R.id.type_cyan, R.id.type_purple,
                R.id.type_blue, R.id.type_orange, R.id.type_green};
        int[] colors = {0xFFFF0000, 0xFFFFFF00, 0xFF00FFFF, 0xFF8B00FF, 0xFF0000FF, 0xFFFF7F00, 0xFF00FF00};
        // The picks repeat one swatch and return to the first, so picking the same swatch twice
        // and moving the ring back are both covered.
        for (int pick : new int[] {0, 3, 3, 6, 0}) {
            click(activity, swatches[pick]);
            assertEquals(colors[pick], color(activity, R.id.multi_layout));
            // Only the picked swatch wears the white oval; every other swatch is back on the black
            // one.
            for (int i = 0; i < swatches.length; i++) {
                assertEquals(i == pick ? R.drawable.bg_oval_white : R.drawable.bg_oval_black,
                        resId(activity.findViewById(swatches[i]).getBackground()));
            }
        }
    }

    @Test
    public void warningMasksSwapUntilClosed() {
        ActivityController<WarningLightActivity> controller = Robolectric.buildActivity(WarningLightActivity.class).setup();
        WarningLightActivity activity = controller.get();
        View top = activity.findViewById(R.id.caution_top_mask);
        View bottom = activity.findViewById(R.id.caution_bottom_mask);
        // Even steps show the top mask and hide the bottom one; odd steps do the reverse.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(200, MILLISECONDS);
            assertEquals(i % 2 == 0 ? View.VISIBLE : View.GONE, top.getVisibility());
            assertEquals(i % 2 == 0 ? View.GONE : View.VISIBLE, bottom.getVisibility());
        }
        click(activity, R.id.layout_close);
        assertTrue(activity.isFinishing());
        // The loop ended with the top mask shown, which the next step would hide; it is still
        // shown after destroy, so the swapping has stopped.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(View.VISIBLE, top.getVisibility());
    }
}
