/*
 * Inflates the NBA match layout. The constructor looks up the back button, which is a TextView,
 * and the match list once and exposes them as fields. This layout has no title bar binding, unlike
 * the other screens' bindings.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hadandroid.box.blhz.R;

/** View binding of layout/activity_nba_match.xml (the class the Android build generates, written by hand). */
public final class ActivityNbaMatchBinding implements ViewBinding {
    private final View root;
    public final TextView backButton;
    public final RecyclerView matchList;

    private ActivityNbaMatchBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        // The match list is looked up by id once, here, and read through this field afterwards.
        matchList = root.findViewById(R.id.match_list);
    }

    public static ActivityNbaMatchBinding inflate(LayoutInflater inflater) {
        // Inflated detached, with no parent, so the caller places the root.
        return new ActivityNbaMatchBinding(inflater.inflate(R.layout.activity_nba_match, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
