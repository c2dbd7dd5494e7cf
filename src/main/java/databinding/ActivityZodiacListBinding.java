/*
 * Binds the zodiac list layout. inflate builds it detached, the constructor resolves the
 * RecyclerView and wraps the included title bar in a ZodiacTitleBarBinding, and getRoot returns
 * the tree to set as content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hadandroid.box.blhz.R;

/** View binding of layout/activity_zodiac_list.xml (the class the Android build generates, written by hand). */
public final class ActivityZodiacListBinding implements ViewBinding {
    private final View root;
    public final ZodiacTitleBarBinding titleBar;
    public final RecyclerView recyclerView;

    private ActivityZodiacListBinding(View root) {
        this.root = root;
        // The include must keep the id title_bar, because a null lookup makes
        // ZodiacTitleBarBinding.bind throw.
        titleBar = ZodiacTitleBarBinding.bind(root.findViewById(R.id.title_bar));
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActivityZodiacListBinding inflate(LayoutInflater inflater) {
        return new ActivityZodiacListBinding(inflater.inflate(R.layout.activity_zodiac_list, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
