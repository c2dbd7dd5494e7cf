/*
 * Fills a RecyclerView with one row per age entry, each row showing three labelled values.
 * onCreateViewHolder inflates the row through data binding. onBindViewHolder later gets that
 * binding back from the row view and fills it from the list entry at the same position. The list
 * is kept by reference, so its current size is the row count.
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
import com.jalrolin.tool.toolsbox.bean.ZodiacBean;

import java.util.ArrayList;

import databinding.ZodiacAgeItemBinding;

/**
 * 年龄、实岁、虚岁列表
 */
public final class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.ZodiacViewHolder> {
    private final Context context;
    /**
     * Stored as given, not copied, so changes made by the caller show up here only after the
     * adapter is notified.
     */
    private final ArrayList<ZodiacBean.ZodiacSubBean> ages;

    public AgeAdapter(Context context, ArrayList<ZodiacBean.ZodiacSubBean> currentAge) {
        this.context = context;
        this.ages = currentAge;
    }

    public final ArrayList<ZodiacBean.ZodiacSubBean> getAges() {
        return this.ages;
    }

    @Override
    public void onBindViewHolder(ZodiacViewHolder holder, int position) {
        // Gets back the binding that onCreateViewHolder attached during inflation; if a view has
        // no binding, the row is left untouched.
        ZodiacAgeItemBinding zodiacAgeItemBinding = (ZodiacAgeItemBinding) DataBindingUtil.getBinding(holder.itemView);
        if (zodiacAgeItemBinding != null) {
            // Each label is joined to the raw getter value with no separator, e.g. a getY of 30
            // reads 年龄30.
            zodiacAgeItemBinding.yearAgeView.setText("年龄" + getAges().get(position).getY());
            zodiacAgeItemBinding.realAgeView.setText("实岁" + getAges().get(position).getS());
            zodiacAgeItemBinding.nominalAgeView.setText("虚岁" + getAges().get(position).getX());
        }
    }

    @Override
    public ZodiacViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.adapter_zodiac_age, parent, false);
        View root = ((ZodiacAgeItemBinding) binding).getRoot();
        return new ZodiacViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return this.ages.size();
    }

    public final class ZodiacViewHolder extends RecyclerView.ViewHolder {
        public ZodiacViewHolder(View view) {
            super(view);
        }
    }
}
