/*
 * Maps a layout resource id to a new binding over the given root view and component. The
 * single-view lookup checks five item layouts in turn and returns null for any other id. The
 * multi-view lookup, tag lookup and BR-id naming give fixed answers.
 */
package androidx.databinding;

import android.view.View;

import com.hadandroid.box.blhz.R;

/**
 * DataBindingUtil creates this mapper (generated in an Android build): layout id -> binding of
 * the data-binding layouts the app inflates, one mapping a line.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each check builds a fresh binding on every call, so nothing is cached between calls.
        if (layoutId == R.layout.adapter_chengyu) return new databinding.ChengyuItemBinding(component, view);
        if (layoutId == R.layout.adapter_zodiac_age) return new databinding.ZodiacAgeItemBinding(component, view);
        if (layoutId == R.layout.adapter_driver) return new databinding.DriverItemBinding(component, view);
        if (layoutId == R.layout.item_nba_parent_layout) return new databinding.NbaParentItemBinding(component, view);
        if (layoutId == R.layout.adapter_currency_exchange) return new databinding.CurrencyExchangeItemBinding(component, view);
        return null;
    }

    /**
     * No layout is mapped for several root views: this overload returns null for every id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0, so no tag resolves to a layout through this mapper.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only BR id 0 has a name, "_all"; any other id gives null.
        return id == 0 ? "_all" : null;
    }
}
