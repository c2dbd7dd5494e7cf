/*
 * Lists one card per exchange-rate entry, each with eight labelled fields: name, four buy and sell
 * prices, bank conversion price, publish date and time. The row layout is inflated through data
 * binding. The binding is fetched back at bind time and filled from the list entry at that
 * position. The list passed in is held by reference and gives the row count.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hadandroid.box.blhz.R;
import com.jalrolin.tool.toolsbox.bean.CurrExchangeBean;

import java.util.List;

import databinding.CurrencyExchangeItemBinding;

/**
 * 货币汇率
 */
public final class CurrencyExchangeAdapter extends RecyclerView.Adapter<CurrencyExchangeAdapter.CurrencyViewHolder> {
    private final Context context;
    /**
     * Not copied; entries are read again on every bind, so changes appear once the adapter is
     * notified.
     */
    private final List<CurrExchangeBean.ExchangeBean> data;

    public CurrencyExchangeAdapter(Context context, List<CurrExchangeBean.ExchangeBean> data) {
        this.context = context;
        this.data = data;
    }

    public final List<CurrExchangeBean.ExchangeBean> getData() {
        return this.data;
    }

    @Override
    public void onBindViewHolder(CurrencyViewHolder holder, int position) {
        // Null only for a view not inflated through DataBindingUtil; such a row keeps its old
        // text.
        CurrencyExchangeItemBinding currencyExchangeItemBinding = (CurrencyExchangeItemBinding) DataBindingUtil.getBinding(holder.itemView);
        if (currencyExchangeItemBinding != null) {
            // Every field is re-read from the list by position and concatenated after its label; a
            // name of USD would read 货币名称：USD.
            currencyExchangeItemBinding.nameView.setText("货币名称：" + getData().get(position).getName());
            currencyExchangeItemBinding.buyPriceView.setText("现汇买入价：" + getData().get(position).getFBuyPri());
            // The cash and bank labels use an ASCII colon and space, while the name, spot buy and
            // time labels use a full-width colon.
            currencyExchangeItemBinding.cashBuyView.setText("现钞买入价: " + getData().get(position).getMBuyPri());
            currencyExchangeItemBinding.sellPriceView.setText("现汇卖出价: " + getData().get(position).getFSellPri());
            currencyExchangeItemBinding.cashSellView.setText("现钞卖出价: " + getData().get(position).getMSellPri());
            currencyExchangeItemBinding.bankConversionView.setText("银行折算价: " + getData().get(position).getBankConversionPri());
            // Date and time come from the entry as-is, with no formatting applied here.
            currencyExchangeItemBinding.dateView.setText("发布日期: " + getData().get(position).getDate());
            currencyExchangeItemBinding.timeView.setText("发布时间：" + getData().get(position).getTime());
        }
    }

    @Override
    public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.adapter_currency_exchange, parent, false);
        View root = ((CurrencyExchangeItemBinding) binding).getRoot();
        return new CurrencyViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public final class CurrencyViewHolder extends RecyclerView.ViewHolder {
        public CurrencyViewHolder(View view) {
            super(view);
        }
    }
}
