/*
 * Shows recognition results as rows with an optional similarity score, a name and an optional
 * encyclopedia description. Rows are inflated as plain views, and the view holder looks up its
 * three text views once. Each bind then sets text and visibility for every optional field, so
 * recycled rows keep no state from their previous item. A null list yields zero rows.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hadandroid.box.blhz.R;
import com.jalrolin.tool.toolsbox.bean.DiscernInfoBean;

import java.util.ArrayList;

public class DiscernAdapter extends RecyclerView.Adapter<DiscernAdapter.DiscernViewHolder> {
    /**
     * Held by reference; it may be null, which getItemCount treats as empty.
     */
    private final ArrayList<DiscernInfoBean> discernList;
    private final Context context;

    public DiscernAdapter(Context context, ArrayList<DiscernInfoBean> discernList) {
        this.context = context;
        this.discernList = discernList;
    }


    public ArrayList<DiscernInfoBean> getDiscernList() {
        return discernList;
    }

    @Override
    public void onBindViewHolder(DiscernViewHolder holder, int position) {
        DiscernInfoBean item = getDiscernList().get(position);
        // TextUtils.isEmpty treats null as empty. Both branches set visibility because a recycled
        // row may have hidden the score for an earlier item.
        if (!TextUtils.isEmpty(item.getScore())) {
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.scoreView.setText("相似度：" + item.getScore());
        } else {
            holder.scoreView.setVisibility(View.GONE);
        }

        holder.nameView.setText(item.getName());
        // The description shows only when baike_info exists and its description is non-empty;
        // every other case hides the row's description view.
        if (item.getBaike_info() != null && !TextUtils.isEmpty(item.getBaike_info().getDescription())) {
            if (TextUtils.isEmpty(item.getBaike_info().getDescription())) {
                holder.descView.setVisibility(View.GONE);
            } else {
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText(item.getBaike_info().getDescription());
            }
        } else {
            holder.descView.setVisibility(View.GONE);
        }

    }

    @Override
    public DiscernViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false keeps the layout params from the parent without
        // adding the view here; RecyclerView adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.discern_item_layout, parent, false);
        return new DiscernViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list instead of calling size on null.
        int count = 0;
        if (discernList != null && discernList.size() > 0) {
            count = discernList.size();
        }
        return count;
    }

    /**
     * Static, so it holds no reference to the adapter. It caches the three text views so each bind
     * avoids findViewById.
     */
    public static class DiscernViewHolder extends RecyclerView.ViewHolder {
        TextView scoreView;
        TextView nameView;
        TextView descView;

        public DiscernViewHolder(View itemView) {
            super(itemView);
            scoreView = itemView.findViewById(R.id.item_score);
            nameView = itemView.findViewById(R.id.item_name);
            descView = itemView.findViewById(R.id.item_desc);
        }
    }
}
