/*
 * Drives the notes feature end to end through its screens: the location list, the editor and the
 * tag cloud. Results are checked through a Room DAO opened on the same database name the screens
 * write to. The screens read and write off the main thread, so every check that depends on them
 * goes through await. The list is paused and stopped while the editor runs, then restarted so it
 * shows the changed data. A second test exercises the DAO alone: duplicate uids, updates and
 * unknown keys.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.room.Room;

import com.hadandroid.box.blhz.R;
import com.jalrolin.tool.toolsbox.bean.AppDataBase;
import com.jalrolin.tool.toolsbox.bean.NotesDbInfo;
import com.jalrolin.tool.toolsbox.bean.NotesInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.tools.FragmentHostActivity;
import fragment.ContainerFragment;
import fragment.EntryTaps;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * The DAO uses its own Room instance on the "notes-location-db" name, so it sees the rows the
     * screens write. allowMainThreadQueries lets the test thread query it directly.
     */
    private final NotesInfoDao dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase.class,
            "notes-location-db").allowMainThreadQueries().build().getNotesInfo();

    /** The screens write and read on their own threads: run the main looper until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 2000 × 10 ms, about 20 s. Sleeping gives the screens' threads time to
        // work, and idling delivers anything they posted to the main thread.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Rechecked after the loop so that a timeout fails the test instead of letting it carry
        // on.
        assertTrue(done.getAsBoolean());
    }

    private static NoteEditActivity editor(Intent intent) {
        return Robolectric.buildActivity(NoteEditActivity.class, intent).setup().get();
    }

    private static TextView text(NoteEditActivity editor, int id) {
        return editor.findViewById(id);
    }

    @Test
    public void userAddsFindsEditsAndDeletesANote() throws Exception {
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class).setup().get();
        Intent entry = EntryTaps.assertOpens(host, ContainerFragment.class, "笔记", NotesLocationActivity.class);
        ActivityController<NotesLocationActivity> list = Robolectric.buildActivity(NotesLocationActivity.class, entry).setup();
        View empty = list.get().findViewById(R.id.empty_text);
        await(() -> empty.getVisibility() == View.VISIBLE);

        list.get().findViewById(R.id.add_button).performClick();
        // The list leaves the foreground while the editor is open. The later restart and resume is
        // what makes it show the saved note.
        list.pause().stop();
        NoteEditActivity edit = editor(shadowOf(list.get()).getNextStartedActivity());
        // Validation runs title first, then content: an empty form reports the title, and a title
        // alone reports the content. Nothing is written until both are filled.
        edit.findViewById(R.id.save_button).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        text(edit, R.id.title_input).setText("Shopping");
        edit.findViewById(R.id.save_button).performClick();
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dao.getAll().isEmpty());
        text(edit, R.id.content_input).setText("milk");
        edit.findViewById(R.id.save_button).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The editor finishes right after saving, but the row may land later, so the count is
        // awaited.
        assertTrue(edit.isFinishing());
        await(() -> dao.getAll().size() == 1);

        list.restart().resume();
        ViewGroup cloud = list.get().findViewById(R.id.tag_cloud);
        await(() -> cloud.getChildCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("Shopping", ((TextView) cloud.getChildAt(0)).getText().toString());

        // tapping the tag opens the note in edit mode
        cloud.getChildAt(0).performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        long uid = dao.getAll().get(0).getUid();
        // getLongExtra falls back to 0 if "keyId" is absent, so a match with the stored uid proves
        // the tag carries the note's key.
        assertEquals(uid, open.getLongExtra("keyId", 0));
        edit = editor(open);
        // A lambda needs an effectively final variable, and edit is reassigned, so a final copy is
        // captured.
        NoteEditActivity loaded = edit;
        // The note loads asynchronously, so the content is awaited before checking the title and
        // the edit-mode button label.
        await(() -> text(loaded, R.id.content_input).getText().toString().equals("milk"));
        assertEquals("Shopping", text(edit, R.id.title_input).getText().toString());
        assertEquals("修改笔记", text(edit, R.id.save_button).getText().toString());
        text(edit, R.id.content_input).setText("milk, bread");
        edit.findViewById(R.id.save_button).performClick();
        // Saving an opened note updates it by uid instead of inserting, so the row count stays at
        // 1.
        await(() -> "milk, bread".equals(dao.getInfoForKey(uid).getNotesContent()));
        assertEquals(1, dao.getAll().size());

        NoteEditActivity doomed = editor(open);
        // The title is awaited first so that the delete acts on a note that has finished loading.
        await(() -> text(doomed, R.id.title_input).length() > 0);
        doomed.findViewById(R.id.delete_button).performClick();
        await(doomed::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(dao.getAll().isEmpty());

        // back on the list the deleted note's tag is gone
        list.pause().stop().restart().resume();
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, cloud.getChildCount());
    }

    @Test
    public void daoKeepsUidsUniqueAndReadsUnknownOnesAsNull() {
        // The table is expected to be empty when this test starts.
        assertTrue(dao.getAll().isEmpty());
        NotesDbInfo note = new NotesDbInfo();
        note.setUid(7);
        note.setNotesTitle("a");
        note.setNotesContent("b");
        dao.insertNotes(note);
        note.setNotesTitle("c");
        try {
            // A second insert of the same uid must raise a constraint error rather than replace
            // the row.
            dao.insertNotes(note);
            fail("a second insert of uid 7 must fail");
        } catch (SQLiteConstraintException expected) {
        }
        // An update keyed on uid 7 stores the new title "c" without adding a row.
        dao.updateNotes(note);
        assertEquals(1, dao.getAll().size());
        assertEquals(7, dao.getAll().get(0).getUid());
        assertEquals("c", dao.getInfoForKey(7).getNotesTitle());
        // A uid with no row reads back as null, not as an empty object.
        assertNull(dao.getInfoForKey(8));
    }
}
