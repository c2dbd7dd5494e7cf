/*
 * Binds the note editing screen: a back image, title and content inputs, and save and delete
 * buttons. inflate builds the layout without a parent, the constructor resolves each view once
 * into a public field, and getRoot returns the tree for the activity to set as content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.hadandroid.box.blhz.R;

/**
 * View binding of layout/note_edit (written by hand in place of the generated one).
 */
public final class NoteEditBinding implements ViewBinding {
    private final View rootView;
    public final ImageView backButton;
    public final EditText titleInput;
    public final EditText contentInput;
    public final Button saveButton;
    public final Button deleteButton;

    private NoteEditBinding(View rootView) {
        this.rootView = rootView;
        // The ids here use snake_case, and each must exist in note_edit. Otherwise the field stays
        // null and the first listener or text call on it throws.
        backButton = rootView.findViewById(R.id.back_button);
        titleInput = rootView.findViewById(R.id.title_input);
        contentInput = rootView.findViewById(R.id.content_input);
        saveButton = rootView.findViewById(R.id.save_button);
        deleteButton = rootView.findViewById(R.id.delete_button);
    }

    public static NoteEditBinding inflate(LayoutInflater inflater) {
        return new NoteEditBinding(inflater.inflate(R.layout.note_edit, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
