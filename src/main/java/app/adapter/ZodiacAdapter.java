/*
 * Lists zodiac names as single text rows. Each row's click listener carries that row's name to the
 * detail screen. The row view is itself the TextView, which the holder keeps. The list of names is
 * held by reference and gives the row count.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hadandroid.box.blhz.R;

import java.util.ArrayList;

import app.info.ZodiacDetailActivity;

/**
 * 生肖列表：点击一项打开它的详情（extra "KEY" 为生肖名）
 */
public final class ZodiacAdapter extends RecyclerView.Adapter<ZodiacAdapter.NameViewHolder> {
    private final Context context;
    private final ArrayList<String> names;

    public ZodiacAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public void onBindViewHolder(NameViewHolder holder, int position) {
        // The name is captured once per bind so the click listener below sends the value for this
        // position.
        String name = this.names.get(position);
        holder.nameView.setText(name);
        // Each bind replaces the listener, so a recycled row opens the detail of the name it now
        // shows, not of an earlier one.
        holder.nameView.setOnClickListener(view -> this.context.startActivity(
                new Intent(this.context, ZodiacDetailActivity.class).putExtra("KEY", name)));
    }

    @Override
    public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of adapter_zodiac to be a TextView; any other root type
        // throws ClassCastException when the row is created.
        return new NameViewHolder((TextView) LayoutInflater.from(this.context).inflate(R.layout.adapter_zodiac, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.names.size();
    }

    /**
     * Static and final; the row view itself is the TextView, so no lookup is needed.
     */
    public static final class NameViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        NameViewHolder(TextView view) {
            super(view);
            this.nameView = view;
        }
    }
}
