/*
 * Settings page with a single entry, which opens the privacy policy page from the app's assets in
 * WebActivity.
 */
package fragment;

import android.content.Intent;
import android.widget.LinearLayout;

import app.tools.WebActivity;

/** Tab 2, also shown by SettingsActivity. */
public class SettingFragment extends EntryListFragment {

    public static final String PRIVACY_URL = "file:///android_asset/privacy.html";

    public static SettingFragment getInstance() {
        return new SettingFragment();
    }

    @Override
    protected void addEntries(LinearLayout list) {
        // The URL travels as an extra under the key that WebActivity.getExtraKey() returns, so the
        // sending and receiving sides use the same key.
        addEntry(list, "隐私政策", v -> startActivity(new Intent(requireContext(), WebActivity.class).putExtra(WebActivity.getExtraKey(), PRIVACY_URL)));
    }
}
