/*
 * Checks two screens that host a fragment: the settings screen, with its title, status-bar
 * padding, privacy entry and back button, and the fragment host that shows the container page.
 */
package app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hadandroid.box.blhz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fragment.ContainerFragment;
import fragment.EntryTaps;
import fragment.SettingFragment;
import util.StatusBarUtil;

@RunWith(RobolectricTestRunner.class)
public class HostActivitiesTest {

    /**
     * Declares Exception because opening the privacy.html asset throws IOException when the file
     * is not packaged.
     */
    @Test
    public void settingsShowsTitleAndSettingPageWhosePrivacyEntryOpensTheShippedPage() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("设置", activity.getBinding().titleBar.titleText.getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingFragment);
        // The title include is padded down by exactly the status bar height, so the title sits
        // below the bar.
        assertEquals(StatusBarUtil.getStatusBarHeight(activity), activity.findViewById(R.id.include_title).getPaddingTop());
        // Taps the "隐私政策" entry in the settings fragment and returns the intent it started, which
        // must target WebActivity and carry the privacy URL under "KEY".
        Intent web = EntryTaps.assertOpens(activity, SettingFragment.class, "隐私政策", WebActivity.class);
        assertEquals(SettingFragment.PRIVACY_URL, web.getStringExtra("KEY"));
        // Opening and closing the asset proves privacy.html ships with the app.
        activity.getAssets().open("privacy.html").close();
        activity.getBinding().titleBar.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentHostShowsTheContainerPage() {
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class).setup().get();
        // This host puts its fragment in R.id.containerFr, not in R.id.container as the settings
        // screen does.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.containerFr) instanceof ContainerFragment);
    }
}
