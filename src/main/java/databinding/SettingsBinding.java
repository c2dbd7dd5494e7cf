/*
 * Binds the settings screen, which holds only an included title bar. inflate builds the layout
 * detached and getRoot returns it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hadandroid.box.blhz.R;

/** View binding of layout/settings. */
public final class SettingsBinding implements ViewBinding {

    private final View rootView;
    public final TitleBarBinding titleBar;

    private SettingsBinding(View root) {
        rootView = root;
        // The include's id here is include_title, not title_bar as in the zodiac layouts.
        // TitleBarBinding.bind receives that included view.
        titleBar = TitleBarBinding.bind(root.findViewById(R.id.include_title));
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return new SettingsBinding(inflater.inflate(R.layout.settings, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
