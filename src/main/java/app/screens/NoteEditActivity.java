/*
 * Edits one note stored through Room. The launcher passes a note id: a positive id loads that note
 * on a background thread and fills the inputs, and zero opens an empty form. Saving checks that
 * both inputs are filled, builds a note with either the given id or a time-based one, and then
 * updates or inserts it off the main thread. Deleting removes the note that was loaded. Database
 * calls run on plain threads, and changes to the views go back through runOnUiThread.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrolin.tool.toolsbox.bean.AppDataBase;
import com.jalrolin.tool.toolsbox.bean.NotesDbInfo;

import databinding.NoteEditBinding;

public final class NoteEditActivity extends AppCompatActivity {
    /**
     * Shared entry point, so callers open this screen through start, which attaches the id extra
     * that initViews reads.
     */
    public static final Launcher launcher = new Launcher();
    private static final String KEY_ID = "keyId";
    private NoteEditBinding binding;
    private AppDataBase database;
    private NotesDbInfo currentNote;
    /**
     * Zero means a new note, and any positive value is the key of an existing note.
     */
    private long noteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NoteEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    /**
     * 初始化界面视图
     */
    private void initViews() {
        // A new Room instance is built each time the screen is created, and every query on it
        // below runs on a worker thread.
        database = androidx.room.Room.databaseBuilder(getApplicationContext(), AppDataBase.class, "notes-location-db").build();
        // The field's own value, 0, is the default, so a missing extra leads to the new-note path.
        noteId = getIntent().getLongExtra(KEY_ID, noteId);
        if (noteId > 0) {
            binding.saveButton.setText("修改笔记");
            binding.deleteButton.setVisibility(View.VISIBLE);
            // 加载笔记数据
            new Thread(() -> {
                // This can be null when no row has this key, and the UI update then clears both
                // inputs instead of failing.
                currentNote = database.getNotesInfo().getInfoForKey(noteId);
                // 在UI线程更新界面
                runOnUiThread(() -> {
                    binding.titleInput.setText(currentNote == null ? null : currentNote.getNotesTitle());
                    binding.contentInput.setText(currentNote == null ? null : currentNote.getNotesContent());
                });
            }).start();
        }
        binding.backButton.setOnClickListener(v -> { finish(); });
        binding.deleteButton.setOnClickListener(v -> {
            new Thread(() -> {
                // currentNote is set only by the loading thread, so pressing delete before loading
                // finishes, or for a missing note, does nothing and the screen stays open.
                if (currentNote != null) {
                    database.getNotesInfo().deleteNotes(currentNote);
                    runOnUiThread(() -> {
                        Toast.makeText(NoteEditActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        finish();
                    });
                }
            }).start();
        });
        binding.saveButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.titleInput.getText().toString())) {
                Toast.makeText(NoteEditActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(binding.contentInput.getText().toString())) {
                Toast.makeText(NoteEditActivity.this, "请输入笔记内容", Toast.LENGTH_SHORT).show();
                return;
            }
            NotesDbInfo noteInfo = new NotesDbInfo();
            noteInfo.setNotesTitle(binding.titleInput.getText().toString());
            noteInfo.setNotesContent(binding.contentInput.getText().toString());
            // An existing note keeps its id so that update targets the same row, and a new note
            // takes the current time in milliseconds as its key.
            noteInfo.setUid(noteId > 0 ? noteId : System.currentTimeMillis());
            // 保存到数据库
            new Thread(() -> {
                // The branch tests noteId rather than the uid, so it follows the id the screen was
                // opened with.
                if (noteId > 0) {
                    // 更新已有笔记
                    database.getNotesInfo().updateNotes(noteInfo);
                } else {
                    // 插入新笔记
                    database.getNotesInfo().insertNotes(noteInfo);
                }
            }).start();
            // The toast and finish run right after the thread starts, without waiting for the
            // write to finish.
            Toast.makeText(NoteEditActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    /**
     * The private constructor leaves the static launcher field as the only instance.
     */
    public static final class Launcher {
        private Launcher() {}
        /**
         * 启动笔记编辑页面
         * @param context    上下文
         * @param keyId      笔记ID（新增时传0）
         */
        public final void start(Context context, long keyId) {
            // keyId goes under the same key that initViews reads, and passing 0 opens the screen
            // for a new note.
            Intent intent = new Intent(context, NoteEditActivity.class);
            intent.putExtra(KEY_ID, keyId);
            context.startActivity(intent);
        }
    }
}
