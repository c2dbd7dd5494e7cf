package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.hadandroid.box.blhz.R;

/** Data binding of layout/item_nba_parent_layout.xml, which binds no variables (generated in an Android build, written by hand). */
public class NbaParentItemBinding extends PlainItemBinding {
    public final TextView dateView;
    /**
     * The inner list of the item. Its adapter and layout manager are not set here.
     */
    public final RecyclerView recyclerView;

    public NbaParentItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Looked up once, at construction; null if the layout lacks the id.
        dateView = root.findViewById(R.id.date_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
