package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jalrolin.tool.toolsbox.bean.AppDataBase;
import com.jalrolin.tool.toolsbox.bean.NotesDbInfo;
import com.jalrolin.tool.toolsbox.bean.NotesInfoDao;
import com.moxun.tagcloudlib.view.TagCloudView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TagCloudAdapter;

import bindings.ActivityNotesLocationBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows saved notes as a tag cloud; tapping a tag opens that note for editing.
 */
public final class NotesLocationActivity extends AppCompatActivity {
  private AppDataBase database;
  private ArrayList<NotesDbInfo> notes;
  private TagCloudAdapter tagAdapter;
  private ActivityNotesLocationBinding binding;

  /**
   * Room forbids main-thread queries by default, so the load runs on a new thread.
   */
  private final void loadNotes() {
    final NotesLocationActivity activity = this;
    (new Thread(new Runnable() {
      @Override
      public final void run() {
        queryNotes(activity);
      }
    })).start();
  }

  private static final void showNotes(
      final NotesLocationActivity $this_run,
      final NotesLocationActivity this$0) {
    Intrinsics.checkNotNullParameter($this_run, "$this_run");
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // A null or empty list shows the empty text and an empty tag cloud.
    if (($this_run.notes != null) && ($this_run.notes.size() > 0)) {
      TagCloudAdapter adapter = new TagCloudAdapter(this$0, $this_run.notes);
      $this_run.tagAdapter = adapter;
      ActivityNotesLocationBinding current = $this_run.binding;
      if ((current != null) && (current.tagCloud != null)) {
        current.tagCloud.setAdapter(adapter);
      }

      TextView emptyView = $this_run.binding == null ? null : $this_run.binding.emptyText;
      // Throws if the binding or emptyText is null, despite the guarded reads above.
      Intrinsics.checkNotNull(emptyView);
      emptyView.setVisibility(View.GONE);
    } else {
      ActivityNotesLocationBinding current = $this_run.binding;
      if ((current != null) && (current.tagCloud != null)) {
        current.tagCloud.setAdapter(new TagCloudAdapter(this$0, new ArrayList<NotesDbInfo>()));
      }
      TextView emptyView = $this_run.binding == null ? null : $this_run.binding.emptyText;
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

    // Built before loadNotes so queryNotes finds a non-null database.
    RoomDatabase db = Room.databaseBuilder(this.getApplicationContext(), AppDataBase.class, "notes-location-db").build();
    database = (AppDataBase) db;
    this.loadNotes();
    current = this.binding;
    if (current != null) {
      current.addButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          openAddNote(NotesLocationActivity.this, it);
        }
      });
      // Replaces the listener set above; both close the screen.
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
      final NotesLocationActivity this$0,
      final View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.finish();
  }

  private static final void openAddNote(
      final NotesLocationActivity this$0,
      final View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.startActivity(new Intent(this$0, NoteEditActivity.class));
  }

  private static final void onTagClicked(
      final NotesLocationActivity this$0,
      final ViewGroup parent,
      final View view,
      final int which) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    NoteEditActivity.Launcher starter = NoteEditActivity.launcher;
    ArrayList<NotesDbInfo> list = this$0.notes;
    Intrinsics.checkNotNull(list);
    // The position indexes notes, so notes must match the adapter's list; a reload between draw
    // and tap could shift it.
    starter.start(this$0, list.get(which).getUid());
  }

  private static final void onCloseClicked(
      final NotesLocationActivity this$0,
      final View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.finish();
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = ActivityNotesLocationBinding.inflate(this.getLayoutInflater());
    ActivityNotesLocationBinding current = this.binding;
    this.setContentView(current == null ? null : current.getRoot());
    this.initViews();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Reloads on return so notes added or edited meanwhile appear.
    this.loadNotes();
  }

  private static final void queryNotes(NotesLocationActivity this$0) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    AppDataBase db = this$0.database;
    List<NotesDbInfo> list = null;
    if (db != null) {
      NotesInfoDao dao = db.getNotesInfo();
      if (dao != null) {
        list = dao.getAll();
      }
    }
    // The cast needs the DAO to return an ArrayList; a null database or DAO leaves notes null and
    // shows the empty text.
    this$0.notes = (ArrayList<NotesDbInfo>) list;
    // notes is written on the worker thread and read in showNotes on the main thread.
    this$0.runOnUiThread(() -> showNotes(this$0, this$0));
  }
}
