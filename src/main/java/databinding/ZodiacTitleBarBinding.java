/*
 * Binds the shared title bar that the zodiac screens include. bind wraps an already inflated view
 * instead of inflating one, and the back icon and title text are looked up inside it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hadandroid.box.blhz.R;

/** View binding of layout/zodiac_title_bar.xml (the class the Android build generates, written by hand). */
public final class ZodiacTitleBarBinding implements ViewBinding {
    private final View root;
    public final ImageView backIv;
    public final TextView titleTv;

    private ZodiacTitleBarBinding(View root) {
        this.root = root;
        backIv = root.findViewById(R.id.back_iv);
        titleTv = root.findViewById(R.id.title_tv);
    }

    /**
     * root must be non-null, because the constructor calls findViewById on it and a missing
     * include throws a NullPointerException here.
     */
    public static ZodiacTitleBarBinding bind(View root) {
        return new ZodiacTitleBarBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
