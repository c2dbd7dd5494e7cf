/*
 * Inflates the idiom chain layout. The constructor resolves the title bar, the query input, the
 * search button and the result list once, so the screen reads and wires them through these fields.
 * getRoot returns the detached root that inflate produced.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import databinding.TitleBarBinding;

import com.hadandroid.box.blhz.R;

/** View binding of layout/activity_idiom_chain.xml (the class the Android build generates, written by hand). */
public final class ActivityIdiomChainBinding implements ViewBinding {
    private final View root;
    public final TitleBarBinding titleBar;
    public final EditText queryInput;
    public final Button searchButton;
    public final RecyclerView resultList;

    private ActivityIdiomChainBinding(View root) {
        this.root = root;
        // The title bar comes from an included layout, so it is bound through TitleBarBinding, not
        // kept as a raw view.
        titleBar = TitleBarBinding.bind(root.findViewById(R.id.title_bar));
        queryInput = root.findViewById(R.id.query_input);
        searchButton = root.findViewById(R.id.search_button);
        resultList = root.findViewById(R.id.result_list);
    }

    public static ActivityIdiomChainBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, unattached, ready
        // to be set as content.
        return new ActivityIdiomChainBinding(inflater.inflate(R.layout.activity_idiom_chain, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
