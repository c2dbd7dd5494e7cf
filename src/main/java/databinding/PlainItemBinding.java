package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Common part of the item layouts' data bindings, which bind no variables (generated in an Android build, written by hand). */
public abstract class PlainItemBinding extends ViewDataBinding {

    protected PlainItemBinding(DataBindingComponent component, View root) {
        // 0 observable local fields, so onFieldChange is never triggered.
        super(component, root, 0);
        // Tags the root so DataBindingUtil.getBinding(root) can return this binding.
        setRootTag(root);
    }

    /**
     * With no variables there is nothing to invalidate, bind or execute.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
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
