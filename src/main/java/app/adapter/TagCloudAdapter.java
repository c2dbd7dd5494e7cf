/*
 * Supplies note titles to a 3D tag cloud view, one tag per note. The tag cloud asks for the count
 * and then builds each tag through getView. Each call inflates a new view and sets its text from
 * the note's title. Every tag gets the same popularity, and theme color changes are ignored.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hadandroid.box.blhz.R;
import com.jalrolin.tool.toolsbox.bean.NotesDbInfo;
import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.List;

public class TagCloudAdapter extends TagsAdapter {
    private Context context;
    private List<NotesDbInfo> notes;


    private LayoutInflater inflater;

    public TagCloudAdapter(Context context, List<NotesDbInfo> notes) {
        this.context = context;
        this.notes = notes;
        // The inflater is fetched once from the constructor context and reused for every tag.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public int getPopularity(int position) {
        // Returns the same constant for every position, so all tags carry equal weight.
        return 7;
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        NotesDbInfo notesDbInfo = notes.get(position);

        // A new holder and view are built on every call; the holder is stored as the view's tag,
        // but nothing here reads it back.
        TagViewHolder tagViewHolder = new TagViewHolder();

        // A null root means the inflater has no parent from which to create layout params for the
        // layout's root view.
        View tagView = inflater.inflate(R.layout.layout_3d_item, null);
        tagViewHolder.nameView = (TextView) tagView.findViewById(R.id.txt_name);
        tagView.setTag(tagViewHolder);

        tagViewHolder.nameView.setText(notesDbInfo.getNotesTitle());
        return tagView;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {
    }

    class TagViewHolder {

        private TextView nameView;
    }
}
