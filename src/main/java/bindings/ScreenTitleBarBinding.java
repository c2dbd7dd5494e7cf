package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hadandroid.box.blhz.R;

/** View binding of layout/screen_title_bar.xml (the class the Android build generates, written by hand). */
public final class ScreenTitleBarBinding implements ViewBinding {
    private final View root;
    public final ImageView backButton;
    public final TextView titleText;

    private ScreenTitleBarBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
    }

    public static ScreenTitleBarBinding bind(View root) {
        return new ScreenTitleBarBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
