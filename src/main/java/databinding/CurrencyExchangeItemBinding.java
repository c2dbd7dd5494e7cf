/*
 * Item binding for one row of the currency exchange list. It adds no variables or binding logic of
 * its own and only gives the adapter direct fields for the eight text views of a row.
 * PlainItemBinding's constructor stores this binding on the root view through setRootTag.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.hadandroid.box.blhz.R;

/** Data binding of layout/adapter_currency_exchange.xml, which binds no variables (generated in an Android build, written by hand). */
public class CurrencyExchangeItemBinding extends PlainItemBinding {
    public final TextView nameView;
    public final TextView buyPriceView;
    public final TextView cashBuyView;
    public final TextView sellPriceView;
    public final TextView cashSellView;
    public final TextView bankConversionView;
    public final TextView dateView;
    public final TextView timeView;

    public CurrencyExchangeItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup runs once, when the binding is built, so an adapter that rebinds a recycled
        // row reuses the views found here. An id missing from the layout leaves its field null
        // instead of failing at this point.
        nameView = root.findViewById(R.id.name_view);
        buyPriceView = root.findViewById(R.id.buy_price_view);
        cashBuyView = root.findViewById(R.id.cash_buy_view);
        sellPriceView = root.findViewById(R.id.sell_price_view);
        cashSellView = root.findViewById(R.id.cash_sell_view);
        bankConversionView = root.findViewById(R.id.bank_conversion_view);
        dateView = root.findViewById(R.id.date_view);
        timeView = root.findViewById(R.id.time_view);
    }
}
