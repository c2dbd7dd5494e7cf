/*
 * Shows saved notes as a tag cloud backed by a Room database, with buttons to add a note or close
 * the screen. initViews builds the database and then calls loadNotes, which runs queryNotes on a
 * new thread. That thread stores the rows in the shared notes field and posts showNotes to the
 * main thread, which fills the cloud or shows the empty text. onRestart repeats the load so that
 * notes changed in NoteEditActivity appear on return. Tapping a tag opens NoteEditActivity for the
 * note at the tapped position.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.jalrolin.tool.toolsbox.bean.AppDataBase;
import com.jalrolin.tool.toolsbox.bean.NotesDbInfo;
import com.jalrolin.tool.toolsbox.bean.NotesInfoDao;
import com.moxun.tagcloudlib.view.TagCloudView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TagCloudAdapter;

import bindings.ActivityNotesLocationBinding;

import kotlin.jvm.internal.Intrinsics;

public final class NotesLocationActivity extends AppCompatActivity {
  private AppDataBase database;
  private ArrayList<NotesDbInfo> notes;
  private TagCloudAdapter tagAdapter;
  private ActivityNotesLocationBinding binding;

  /**
   * Room rejects queries on the main thread by default, so the load runs on its own short-lived
   * thread.
   */
  private final void loadNotes() {
    (new Thread(new Runnable() {
      @Override
      public final void run() {
        queryNotes(NotesLocationActivity.this);
      }
    })).start();
  }

  private static final void showNotes(final NotesLocationActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    // A null or empty list shows the empty text and an empty tag cloud.
    if ((activity.notes != null) && (activity.notes.size() > 0)) {
      // The adapter is built from the same notes list that onTagClicked indexes, so tag positions
      // match list positions.
      TagCloudAdapter adapter = new TagCloudAdapter(activity, activity.notes);
      activity.tagAdapter = adapter;
      ActivityNotesLocationBinding current = activity.binding;
      if ((current != null) && (current.tagCloud != null)) {
        current.tagCloud.setAdapter(adapter);
      }

      TextView emptyView = activity.binding == null ? null : activity.binding.emptyText;
      Intrinsics.checkNotNull(emptyView);
      emptyView.setVisibility(View.GONE);
    } else {
      ActivityNotesLocationBinding current = activity.binding;
      if ((current != null) && (current.tagCloud != null)) {
        // An adapter over an empty list clears tags left from an earlier load instead of keeping
        // them.
        current.tagCloud.setAdapter(new TagCloudAdapter(activity, new ArrayList<NotesDbInfo>()));
      }
      TextView emptyView = activity.binding == null ? null : activity.binding.emptyText;
      Intrinsics.checkNotNull(emptyView);
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  private final void initViews() {
    ActivityNotesLocationBinding current = this.binding;
    if (current != null) {
      ImageView closeView = current.closeButton;
      if (closeView != null) {
        closeView.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            onBackClicked(NotesLocationActivity.this, it);
          }
        });
      }
    }

    // The database must be assigned before loadNotes, since queryNotes reads it; with a null
    // database the list stays null and the empty text is shown.
    database = Room.databaseBuilder(this.getApplicationContext(), AppDataBase.class, "notes-location-db").build();
    this.loadNotes();
    current = this.binding;
    if (current != null) {
      current.addButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          openAddNote(NotesLocationActivity.this, it);
        }
      });
      // This replaces the close listener set above, because a view keeps only its latest click
      // listener; both listeners end by finishing the activity.
      current.closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          onCloseClicked(NotesLocationActivity.this, it);
        }
      });
      current.tagCloud.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
        @Override
        public final void onItemClick(ViewGroup parent, View view, int position) {
          onTagClicked(NotesLocationActivity.this, parent, view, position);
        }
      });
    }

  }

  private static final void onBackClicked(
      final NotesLocationActivity activity,
      final View it) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    activity.finish();
  }

  private static final void openAddNote(
      final NotesLocationActivity activity,
      final View it) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    activity.startActivity(new Intent(activity, NoteEditActivity.class));
  }

  private static final void onTagClicked(
      final NotesLocationActivity activity,
      final ViewGroup parent,
      final View view,
      final int position) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    ArrayList<NotesDbInfo> list = activity.notes;
    Intrinsics.checkNotNull(list);
    // Uses the uid of the note at the tapped position, which relies on notes still being the list
    // the cloud was built from.
    NoteEditActivity.launcher.start(activity, list.get(position).getUid());
  }

  private static final void onCloseClicked(
      final NotesLocationActivity activity,
      final View it) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    activity.finish();
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = ActivityNotesLocationBinding.inflate(this.getLayoutInflater());
    ActivityNotesLocationBinding current = this.binding;
    this.setContentView(current == null ? null : current.getRoot());
    this.initViews();
  }

  /**
   * Reloads after returning from another screen, such as NoteEditActivity after adding a note, so
   * the cloud reflects new rows.
   */
  @Override
  protected void onRestart() {
    super.onRestart();
    this.loadNotes();
  }

  private static final void queryNotes(NotesLocationActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    AppDataBase db = activity.database;
    List<NotesDbInfo> list = null;
    if (db != null) {
      NotesInfoDao dao = db.getNotesInfo();
      if (dao != null) {
        list = dao.getAll();
      }
    }
    // The field is written on the background thread and read by showNotes on the main thread only
    // after this post.
    activity.notes = (ArrayList<NotesDbInfo>) list;
    activity.runOnUiThread(() -> showNotes(activity));
  }
}
