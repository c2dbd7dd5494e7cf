package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hadandroid.box.blhz.R;

/** View binding of layout/title_bar (the title bar screens include). */
public final class TitleBarBinding implements ViewBinding {

    private final View rootView;
    public final TextView titleText;
    public final TextView backButton;

    private TitleBarBinding(View root) {
        rootView = root;
        titleText = root.findViewById(R.id.titleText);
        backButton = root.findViewById(R.id.backButton);
    }

    public static TitleBarBinding bind(View root) {
        return new TitleBarBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
