package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Data binding of layout/adapter_chengyu.xml, which binds no variables (generated in an Android build, written by hand). */
public class ChengyuItemBinding extends ViewDataBinding {
    public final TextView textView;

    public ChengyuItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        textView = (TextView) root;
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
