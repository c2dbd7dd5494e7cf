/*
 * Base class for pages that are a scrolling column of tappable text rows. onCreateView builds a
 * ScrollView holding a vertical LinearLayout, then calls the subclass's addEntries to fill it
 * through the two addEntry overloads. The first overload turns an activity class into a click that
 * starts it, and the second takes any listener. The whole tree is built in code, with no layout
 * file.
 */
package fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A page that is a plain vertical list of labelled entries; each entry opens a screen.
 */
public abstract class EntryListFragment extends Fragment {

    /** Adds this page's entries to the list, one addEntry line each. */
    protected abstract void addEntries(LinearLayout list);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A ScrollView holds only one direct child, so the rows go into the LinearLayout, not into
        // the ScrollView.
        ScrollView scroll = new ScrollView(requireContext());
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // Runs on every view creation with a fresh list, so subclasses re-add all their rows each
        // time the view is rebuilt.
        addEntries(list);
        return scroll;
    }

    protected final TextView addEntry(LinearLayout list, String label, Class<?> screen) {
        // The Intent is built at click time, so requireContext runs then and throws if the
        // fragment is no longer attached.
        return addEntry(list, label, v -> startActivity(new Intent(requireContext(), screen)));
    }

    protected final TextView addEntry(LinearLayout list, String label, View.OnClickListener onClick) {
        TextView entry = new TextView(list.getContext());
        // 16dp converted to pixels for the screen density, for example 32 px at density 2.0, and
        // used on all four sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        entry.setPadding(pad, pad, pad, pad);
        // The size is in sp, so it follows the user's font scale setting.
        entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        entry.setTextColor(Color.parseColor("#333333"));
        entry.setText(label);
        entry.setOnClickListener(onClick);
        list.addView(entry);
        return entry;
    }
}
