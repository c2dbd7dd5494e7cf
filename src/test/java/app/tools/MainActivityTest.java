/*
 * Exercises the main screen's three-page pager, its tab bar and the entries on its home and tool
 * pages. setUp builds a resumed activity and keeps its binding. assertSelected checks the current
 * page together with every tab's text colour and icon, so a tap or swipe that misses any tab's
 * repaint fails. The permission test walks the magnifier entry through a camera request, a denial
 * and a grant, reading the flags the activity saves under "sp".
 */
package app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.hadandroid.box.blhz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import databinding.MainBinding;
import fragment.EntryTaps;
import fragment.HomeFragment;
import fragment.SettingFragment;
import fragment.ToolFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private MainBinding b;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        b = activity.getBinding();
    }

    /**
     * Asserts one page is current: that tab's label in the enabled colour, the other two in the
     * disabled one, and the three icons as given in home, tool, setting order; icons[0] to
     * icons[2] must be passed.
     */
    private void assertSelected(int page, int... icons) {
        assertEquals(page, b.viewPager.getCurrentItem());
        int on = activity.getColor(R.color.tools_title_color), off = activity.getColor(R.color.title_unable);
        assertEquals(page == 0 ? on : off, b.homeText.getCurrentTextColor());
        assertEquals(page == 1 ? on : off, b.toolText.getCurrentTextColor());
        assertEquals(page == 2 ? on : off, b.settingText.getCurrentTextColor());
        assertEquals(icons[0], shadowOf(b.homeIcon.getDrawable()).getCreatedFromResId());
        assertEquals(icons[1], shadowOf(b.toolIcon.getDrawable()).getCreatedFromResId());
        assertEquals(icons[2], shadowOf(b.settingIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void threePagesAndTabTapsOrSwipesSwitchIconsAndColours() {
        // the splash stand-in completed without covering the pager
        assertEquals(0, b.adContentViewSplash.getChildCount());
        // The adapter must hold exactly three pages, in home, tool, setting order.
        MainActivity.TabAdapter pages = (MainActivity.TabAdapter) b.viewPager.getAdapter();
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof HomeFragment);
        assertTrue(pages.getItem(1) instanceof ToolFragment);
        assertTrue(pages.getItem(2) instanceof SettingFragment);
        assertSelected(0, R.mipmap.ic_home_enable, R.mipmap.ic_tool_unable, R.mipmap.ic_setting_unable);
        b.toolTab.performClick();
        assertSelected(1, R.mipmap.ic_home_unable, R.mipmap.ic_tool_enable, R.mipmap.ic_setting_unable);
        b.settingTab.performClick();
        assertSelected(2, R.mipmap.ic_home_unable, R.mipmap.ic_tool_unable, R.mipmap.ic_setting_enable);
        // a swipe selects the page without a tab tap: the page listener repaints
        b.viewPager.setCurrentItem(1);
        assertSelected(1, R.mipmap.ic_home_unable, R.mipmap.ic_tool_enable, R.mipmap.ic_setting_unable);
        b.homeTab.performClick();
        assertSelected(0, R.mipmap.ic_home_enable, R.mipmap.ic_tool_unable, R.mipmap.ic_setting_unable);
    }

    @Test
    public void entriesOpenTheirScreens() {
        // Each call pairs an entry label on a page fragment with the activity a tap on that entry
        // must start.
        EntryTaps.assertOpens(activity, HomeFragment.class, "生活查询", FragmentHostActivity.class);
        EntryTaps.assertOpens(activity, HomeFragment.class, "设置", SettingsActivity.class);
        EntryTaps.assertOpens(activity, ToolFragment.class, "手电筒/照明", ToolsActivity.class);
        EntryTaps.assertOpens(activity, ToolFragment.class, "计算器", CalculatorActivity.class);
        EntryTaps.assertOpens(activity, ToolFragment.class, "MD5", Md5Activity.class);
        EntryTaps.assertOpens(activity, ToolFragment.class, "尺子", RulerActivity.class);
    }

    @Test
    public void magnifierAsksForCameraAndTheAnswerIsRecordedBothWays() {
        // Without the camera permission the magnifier entry asks for it under request code 1
        // instead of opening the screen.
        EntryTaps.tap(activity, ToolFragment.class, "放大镜");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        SharedPreferences flags = activity.getSharedPreferences("sp", Context.MODE_PRIVATE);
        String[] camera = {Manifest.permission.CAMERA};
        // A denial writes CAMERA false and CAMERA_DENIED true.
        activity.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(flags.getBoolean("CAMERA", true));
        assertTrue(flags.getBoolean("CAMERA_DENIED", false));
        // The grant is mirrored on the shadow application so the next tap's permission check
        // passes. After the granted result CAMERA turns true while CAMERA_DENIED stays true, so an
        // earlier denial is still remembered.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(flags.getBoolean("CAMERA", false));
        assertTrue(flags.getBoolean("CAMERA_DENIED", false));
        // granted, the entry opens the magnifier
        EntryTaps.assertOpens(activity, ToolFragment.class, "放大镜", CameraActivity.class);
    }
}
