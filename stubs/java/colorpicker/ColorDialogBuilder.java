/*
 * Stand-in for the colour picker dialog builder of QuadFlask's colorpicker library (not served by
 * a registry): a dialog where a colour is typed as a hex code beside a swatch of it; the positive
 * button hands the colour to its listener. Written from its callers in app.info.QrCodeActivity.
 */
package colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

public class ColorDialogBuilder {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public interface ColorPickerClickListener {
        void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
    }

    private final AlertDialog.Builder builder;
    private final EditText edit;
    private final View swatch;
    private int color;
    private boolean alpha = true;
    private OnColorSelectedListener selectedListener;

    private ColorDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        edit = new EditText(context);
        swatch = new View(context);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(swatch, new LinearLayout.LayoutParams(120, 120));
        layout.addView(edit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        builder.setView(layout);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                try {
                    int parsed = Color.parseColor(text.startsWith("#") ? text : "#" + text);
                    setColor(alpha ? parsed : parsed | 0xFF000000);
                    if (selectedListener != null) {
                        selectedListener.onColorSelected(color);
                    }
                } catch (IllegalArgumentException ignored) {
                    // not a colour yet: the last one stays
                }
            }
        });
    }

    public static ColorDialogBuilder with(Context context) {
        return new ColorDialogBuilder(context);
    }

    private void setColor(int value) {
        color = value;
        swatch.setBackgroundColor(value);
    }

    public ColorDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorDialogBuilder initialColor(int initial) {
        setColor(initial);
        edit.setText(String.format("#%08X", initial));
        return this;
    }

    /** The wheel's look; this stand-in has no wheel. */
    public ColorDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    /** The wheel's density; this stand-in has no wheel. */
    public ColorDialogBuilder density(int density) {
        return this;
    }

    public ColorDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
        return this;
    }

    public ColorDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, color, new Integer[]{color}));
        return this;
    }

    public ColorDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorDialogBuilder showColorEdit(boolean show) {
        edit.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Without the alpha slider every colour is opaque. */
    public ColorDialogBuilder showAlphaSlider(boolean show) {
        alpha = show;
        if (!show) {
            setColor(color | 0xFF000000);
        }
        return this;
    }

    public ColorDialogBuilder setColorEditTextColor(int textColor) {
        edit.setTextColor(textColor);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
