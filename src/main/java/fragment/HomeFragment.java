package fragment;

import android.widget.LinearLayout;

import app.tools.FragmentHostActivity;
import app.tools.SettingsActivity;

/** Tab 0. */
public class HomeFragment extends EntryListFragment {

    @Override
    protected void addEntries(LinearLayout list) {
        // ENTRIES (one line each)
        addEntry(list, "生活查询", FragmentHostActivity.class);
        addEntry(list, "设置", SettingsActivity.class);
        // ENTRIES (end)
    }
}
