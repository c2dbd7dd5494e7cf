/*
 * Inflates the daily soup layout. The constructor resolves the title bar and four text views, for
 * month, date, day and the soup text, once. Callers then set text on the public fields, and
 * getRoot returns the root built by inflate.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import databinding.TitleBarBinding;

import com.hadandroid.box.blhz.R;

/** View binding of layout/activity_daily_soup.xml (the class the Android build generates, written by hand). */
public final class ActivityDailySoupBinding implements ViewBinding {
    private final View root;
    public final TitleBarBinding titleBar;
    public final TextView monthText;
    public final TextView dateText;
    public final TextView dayText;
    public final TextView soupText;

    private ActivityDailySoupBinding(View root) {
        this.root = root;
        // The title bar is an included layout, so it gets its own binding rather than a plain view
        // field.
        titleBar = TitleBarBinding.bind(root.findViewById(R.id.title_bar));
        monthText = root.findViewById(R.id.month_text);
        dateText = root.findViewById(R.id.date_text);
        dayText = root.findViewById(R.id.day_text);
        soupText = root.findViewById(R.id.soup_text);
    }

    public static ActivityDailySoupBinding inflate(LayoutInflater inflater) {
        // A null parent and attachToRoot false give a detached root, so the caller decides where
        // it is placed.
        return new ActivityDailySoupBinding(inflater.inflate(R.layout.activity_daily_soup, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
