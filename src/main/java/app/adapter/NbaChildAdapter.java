/*
 * Shows one day's NBA games in a RecyclerView, one TextView row for each game. onCreateViewHolder
 * inflates item_nba_child as the row. onBindViewHolder then writes the game at that position into
 * the row as a single line of text. The adapter holds the list it is given by reference, so
 * binding and getItemCount both read that same list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hadandroid.box.blhz.R;
import com.jalrolin.tool.toolsbox.bean.NBAInfoBean;

import java.util.List;

/**
 * NBA赛程，一天内的比赛，每场一行
 */
public final class NbaChildAdapter extends RecyclerView.Adapter<NbaChildAdapter.GameViewHolder> {
    private final Context context;
    /**
     * get(position) in onBindViewHolder and size() in getItemCount both read this list, so they
     * always agree on its contents.
     */
    private final List<NBAInfoBean.Game> games;

    public NbaChildAdapter(Context context, List<NBAInfoBean.Game> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        NBAInfoBean.Game game = games.get(position);
        // Start time, team1, its score, a colon, team2's score, team2 and status are joined in
        // that order. For example, start 20:00, team1 A with 98, team2 B with 95 and status ended
        // give "20:00  A 98 : 95 B  ended".
        holder.textView.setText(game.getTimeStart() + "  " + game.getTeam1() + " " + game.getTeam1Score()
                + " : " + game.getTeam2Score() + " " + game.getTeam2() + "  " + game.getStatusText());
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs the root of item_nba_child to be a TextView. The row uses the parent's
        // layout params but is not attached, because RecyclerView attaches rows itself.
        return new GameViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_nba_child, parent, false));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public static final class GameViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        GameViewHolder(TextView view) {
            super(view);
            textView = view;
        }
    }
}
