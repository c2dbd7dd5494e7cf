/*
 * Implements the notes DAO on a RoomDatabase, turning NotesDbInfo objects into rows of notes_table
 * and back. The constructor prepares three statement adapters (insert, delete by uid, update by
 * uid), and each write method runs one of them inside its own transaction. The two read methods
 * build pooled queries and map each cursor row into a new NotesDbInfo, closing the cursor and
 * releasing the query in finally blocks. Every method first checks that no suspending transaction
 * is active.
 */
package com.jalrolin.tool.toolsbox.bean;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesInfoDao_Impl implements NotesInfoDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<NotesDbInfo> __deletionAdapterOfNotesDbInfo;
    private final EntityInsertionAdapter<NotesDbInfo> __insertionAdapterOfNotesDbInfo;
    private final EntityDeletionOrUpdateAdapter<NotesDbInfo> __updateAdapterOfNotesDbInfo;

    public NotesInfoDao_Impl(RoomDatabase _db) {
        __db = _db;
        __insertionAdapterOfNotesDbInfo = new EntityInsertionAdapter<NotesDbInfo>(_db) {
            public String createQuery() {
                // OR ABORT means that inserting a uid that already exists raises a constraint
                // error instead of replacing the row, and insertNotes then ends its transaction
                // without committing.
                return "INSERT OR ABORT INTO `notes_table` (`uid`,`notes_title`,`notes_content`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, NotesDbInfo value) {
                // Parameters are 1-based and follow the column order of the INSERT: uid, title,
                // content.
                stmt.bindLong(1, value.getUid());
                if (value.getNotesTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNotesTitle());
                }
                if (value.getNotesContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNotesContent());
                }
            }
        };
        __deletionAdapterOfNotesDbInfo = new EntityDeletionOrUpdateAdapter<NotesDbInfo>(_db) {
            public String createQuery() {
                return "DELETE FROM `notes_table` WHERE `uid` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, NotesDbInfo value) {
                // Only uid is bound, so a note is deleted by key whatever its title and content; a
                // uid with no matching row deletes nothing.
                stmt.bindLong(1, value.getUid());
            }
        };
        __updateAdapterOfNotesDbInfo = new EntityDeletionOrUpdateAdapter<NotesDbInfo>(_db) {
            public String createQuery() {
                // uid appears twice: parameter 4 picks the row to change and parameter 1 writes
                // the same value back, so an update never moves a note to another key. A uid with
                // no matching row changes nothing.
                return "UPDATE OR ABORT `notes_table` SET `uid` = ?,`notes_title` = ?,`notes_content` = ? WHERE `uid` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, NotesDbInfo value) {
                stmt.bindLong(1, value.getUid());
                if (value.getNotesTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNotesTitle());
                }
                if (value.getNotesContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNotesContent());
                }
                stmt.bindLong(4, value.getUid());
            }
        };
    }

    public void insertNotes(NotesDbInfo info) {
        // Blocking calls are refused while a suspending transaction is in progress. If the adapter
        // throws, endTransaction in the finally block runs without setTransactionSuccessful, so
        // the insert is rolled back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotesDbInfo.insert(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void deleteNotes(NotesDbInfo info) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfNotesDbInfo.handle(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void updateNotes(NotesDbInfo info) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfNotesDbInfo.handle(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public List<NotesDbInfo> getAll() {
        // acquire takes a statement with zero bound arguments from Room's pool, and release in the
        // finally block returns it even if reading fails.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes_table", 0);
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor first, and null means no cancellation signal is
        // used.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once before the loop; a missing column throws instead
            // of reading the wrong field.
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfNotesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_title");
            int _cursorIndexOfNotesContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_content");
            // Sized from the row count; an empty table yields an empty list, not null.
            ArrayList arrayList = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                NotesDbInfo item = new NotesDbInfo();
                item.setUid(_cursor.getLong(_cursorIndexOfUid));
                item.setNotesTitle(_cursor.getString(_cursorIndexOfNotesTitle));
                item.setNotesContent(_cursor.getString(_cursorIndexOfNotesContent));
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public NotesDbInfo getInfoForKey(long uid) {
        // uid is the primary key, so at most one row can match; the single argument is bound
        // before the query runs.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes_table WHERE uid == ?", 1);
        _statement.bindLong(1, uid);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfNotesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_title");
            int _cursorIndexOfNotesContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_content");
            NotesDbInfo _result = null;
            // Only the first row is read. With no matching uid the method returns null; for
            // example, getInfoForKey(5) on a table without uid 5 gives null.
            if (_cursor.moveToFirst()) {
                NotesDbInfo item = new NotesDbInfo();
                item.setUid(_cursor.getLong(_cursorIndexOfUid));
                item.setNotesTitle(_cursor.getString(_cursorIndexOfNotesTitle));
                item.setNotesContent(_cursor.getString(_cursorIndexOfNotesContent));
                _result = item;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
