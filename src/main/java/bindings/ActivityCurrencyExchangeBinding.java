/*
 * Inflates the currency exchange layout. The constructor looks up the included title bar and the
 * recycler view once, so callers use the public fields instead of findViewById. getRoot hands back
 * the inflated root view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hadandroid.box.blhz.R;

import databinding.TitleBarBinding;

/** View binding of layout/activity_currency_exchange.xml (the class the Android build generates, written by hand). */
public final class ActivityCurrencyExchangeBinding implements ViewBinding {
    private final View root;
    public final TitleBarBinding titleBar;
    public final RecyclerView recyclerView;

    private ActivityCurrencyExchangeBinding(View root) {
        this.root = root;
        // The included title bar is found by id and wrapped in its own TitleBarBinding.
        titleBar = TitleBarBinding.bind(root.findViewById(R.id.title_bar));
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActivityCurrencyExchangeBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and not attached. The root's own layout_ attributes are
        // therefore not applied until some container adds it.
        return new ActivityCurrencyExchangeBinding(inflater.inflate(R.layout.activity_currency_exchange, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
