package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.hadandroid.box.blhz.R;

/** Data binding of layout/adapter_zodiac_age.xml, which binds no variables (generated in an Android build, written by hand). */
public class ZodiacAgeItemBinding extends PlainItemBinding {
    public final TextView yearAgeView;
    public final TextView realAgeView;
    public final TextView nominalAgeView;

    /**
     * Views are resolved once; a missing id leaves the field null.
     */
    public ZodiacAgeItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        yearAgeView = root.findViewById(R.id.year_age_view);
        realAgeView = root.findViewById(R.id.real_age_view);
        nominalAgeView = root.findViewById(R.id.nominal_age_view);
    }
}
