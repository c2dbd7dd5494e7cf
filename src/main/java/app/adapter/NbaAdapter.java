/*
 * Shows a basketball schedule grouped by day: each outer row has a date header and a nested
 * RecyclerView listing that day's games. The outer row is inflated through data binding. At bind
 * time the binding is fetched back, the header is filled, and a new NbaChildAdapter is given the
 * day's game list. The day list is held by reference and sets the outer row count.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hadandroid.box.blhz.R;
import com.jalrolin.tool.toolsbox.bean.NBAInfoBean;

import java.util.ArrayList;

import databinding.NbaParentItemBinding;

/**
 * NBA赛程，每天一组
 */
public final class NbaAdapter extends RecyclerView.Adapter<NbaAdapter.NbaViewHolder> {
    private final Context context;
    /**
     * One element per day; each element carries the date, the weekday and the list of games for
     * the nested list.
     */
    private final ArrayList<NBAInfoBean> days;

    public NbaAdapter(Context context, ArrayList<NBAInfoBean> nbaDayList) {
        this.context = context;
        this.days = nbaDayList;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<NBAInfoBean> getDays() {
        return this.days;
    }

    @Override
    public void onBindViewHolder(NbaViewHolder holder, int position) {
        // Uses the binding attached when onCreateViewHolder inflated the row; a view without one
        // is skipped.
        NbaParentItemBinding nbaParentItemBinding = (NbaParentItemBinding) DataBindingUtil.getBinding(holder.itemView);
        if (nbaParentItemBinding != null) {
            NBAInfoBean nbaInfoBean = getDays().get(position);
            // The header joins date and weekday with an ASCII colon, so a date D and weekday W
            // read D:W.
            nbaParentItemBinding.dateView.setText(nbaInfoBean.getDate() + ":" + nbaInfoBean.getWeek());
            // A new child adapter is built on every bind, so a recycled outer row never keeps the
            // games of the day it showed before.
            NbaChildAdapter nbaChildAdapter = new NbaChildAdapter(getContext(), nbaInfoBean.getList());
            // A new vertical LinearLayoutManager is also set on each bind, next to the new
            // adapter; the nested list lays out that day's games top to bottom.
            nbaParentItemBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            nbaParentItemBinding.recyclerView.setAdapter(nbaChildAdapter);
        }
    }

    @Override
    public NbaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_nba_parent_layout, parent, false);
        View root = ((NbaParentItemBinding) binding).getRoot();
        return new NbaViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return this.days.size();
    }

    public final class NbaViewHolder extends RecyclerView.ViewHolder {
        public NbaViewHolder(View view) {
            super(view);
        }
    }
}
