package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hadandroid.box.blhz.R;

/** Data binding of layout/adapter_zodiac_age.xml, which binds no variables (generated in an Android build, written by hand). */
public class ZodiacAgeItemBinding extends ViewDataBinding {
    public final TextView yearAgeView;
    public final TextView realAgeView;
    public final TextView nominalAgeView;

    public ZodiacAgeItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        yearAgeView = root.findViewById(R.id.year_age_view);
        realAgeView = root.findViewById(R.id.real_age_view);
        nominalAgeView = root.findViewById(R.id.nominal_age_view);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
