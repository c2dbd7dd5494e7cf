/*
 * Inflates the notes location layout. The constructor looks up the close image, the add button,
 * the TagCloudView and the empty-state text once and exposes them as fields. getRoot returns the
 * detached root that inflate built.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hadandroid.box.blhz.R;
import com.moxun.tagcloudlib.view.TagCloudView;

/**
 * View binding of layout/activity_notes_location (written by hand in place of the generated one).
 */
public final class ActivityNotesLocationBinding implements ViewBinding {
    /**
     * The root is kept so getRoot can return the same view the fields were looked up from.
     */
    private final View rootView;
    public final ImageView closeButton;
    public final Button addButton;
    public final TagCloudView tagCloud;
    public final TextView emptyText;

    private ActivityNotesLocationBinding(View rootView) {
        this.rootView = rootView;
        closeButton = rootView.findViewById(R.id.close_button);
        addButton = rootView.findViewById(R.id.add_button);
        // The tag cloud view comes from the tagcloudlib library, so the layout must declare that
        // class under this id.
        tagCloud = rootView.findViewById(R.id.tag_cloud);
        emptyText = rootView.findViewById(R.id.empty_text);
    }

    public static ActivityNotesLocationBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root unattached until it is set as
        // content.
        return new ActivityNotesLocationBinding(inflater.inflate(R.layout.activity_notes_location, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
