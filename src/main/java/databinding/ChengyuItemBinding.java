package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** Data binding of layout/adapter_chengyu.xml, which binds no variables (generated in an Android build, written by hand). */
public class ChengyuItemBinding extends PlainItemBinding {
    public final TextView textView;

    public ChengyuItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The layout's root is itself the TextView. Any other root type throws ClassCastException.
        textView = (TextView) root;
    }
}
