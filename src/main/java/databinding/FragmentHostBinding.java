/*
 * Wraps the inflated fragment_host layout and exposes only its root. No child views are looked up
 * here, so callers find any inner container themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hadandroid.box.blhz.R;

/** View binding of layout/fragment_host. */
public final class FragmentHostBinding implements ViewBinding {

    private final View rootView;

    private FragmentHostBinding(View root) {
        rootView = root;
    }

    /**
     * Inflated with no parent, so the root is detached until the caller sets it as content.
     */
    public static FragmentHostBinding inflate(LayoutInflater inflater) {
        return new FragmentHostBinding(inflater.inflate(R.layout.fragment_host, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
