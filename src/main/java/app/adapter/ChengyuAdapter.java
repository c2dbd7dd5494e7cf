/*
 * Shows a RecyclerView of plain strings, one text row per entry. Rows are inflated with data
 * binding in onCreateViewHolder and looked up again from the row view in onBindViewHolder. The
 * list given to the constructor is kept by reference and sets the row count.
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

import java.util.ArrayList;

import databinding.ChengyuItemBinding;

/**
 * 成语列表
 */
public final class ChengyuAdapter extends RecyclerView.Adapter<ChengyuAdapter.ChengyuViewHolder> {
    private final Context context;
    /**
     * Kept by reference; the caller owns it and must notify the adapter after changing it.
     */
    private final ArrayList<String> dataList;

    public ChengyuAdapter(Context context, ArrayList<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public final ArrayList<String> getDataList() {
        return dataList;
    }

    @Override
    public void onBindViewHolder(ChengyuViewHolder holder, int position) {
        // Binding created in onCreateViewHolder; a row view without one is skipped rather than
        // filled.
        ChengyuItemBinding chengyuItemBinding = (ChengyuItemBinding) DataBindingUtil.getBinding(holder.itemView);
        if (chengyuItemBinding != null) {
            // toString on a String returns the same text, so each row shows the entry unchanged.
            chengyuItemBinding.textView.setText(getDataList().get(position).toString());
        }
    }

    @Override
    public ChengyuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.adapter_chengyu, parent, false);
        View root = ((ChengyuItemBinding) binding).getRoot();
        return new ChengyuViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public final class ChengyuViewHolder extends RecyclerView.ViewHolder {
        public ChengyuViewHolder(View view) {
            super(view);
        }
    }
}
