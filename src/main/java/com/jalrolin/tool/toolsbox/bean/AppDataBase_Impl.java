package com.jalrolin.tool.toolsbox.bean;

import androidx.room.OooOO0O_2;
import androidx.room.OooOo_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import o00Ooo.Oooo0_2;
import o00Ooo.o00O0O_2;

import o00o0O.OooOOOO_2;
import o00o0O.OooOOO_2;

/**
 * Room database for the single notes_table; schema identity is checked by the hash stored in
 * room_master_table, so any change to columns must change that hash and the validation below
 * together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  private volatile NotesInfoDao _notesInfoDao;

  @Override
  protected OooOOOO_2 createOpenHelper(androidx.room.OooO00o_2 config) {
    final OooOo_2 _openCallback = new OooOo_2(config, new OooOo_2.OooO00o_2(1) {
      @Override
      public void createAllTables(OooOOO_2 db) {
        // Column names and NOT NULL flags here must match onValidateSchema exactly, or opening an
        // existing database fails validation.
        db.OooOOoo("CREATE TABLE IF NOT EXISTS `notes_table` (`uid` INTEGER NOT NULL, `notes_title` TEXT NOT NULL, `notes_content` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        db.OooOOoo("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash; it must equal the first hash passed to the open
        // callback below.
        db.OooOOoo("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '442c5744ee0979650aeda4487ec610fa')");
      }

      @Override
      public void dropAllTables(OooOOO_2 db) {
        db.OooOOoo("DROP TABLE IF EXISTS `notes_table`");
        // mCallbacks may be null when no callbacks were registered, so every loop over it is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((androidx.room.OooOOOO_2.OooO0O0_2) mCallbacks.get(_i)).OooO0O0(db);
          }
        }
      }

      @Override
      protected void onCreate(OooOOO_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((androidx.room.OooOOOO_2.OooO0O0_2) mCallbacks.get(_i)).OooO00o(db);
          }
        }
      }

      @Override
      public void onOpen(OooOOO_2 db) {
        // The database reference is stored before the invalidation tracker is initialised, and
        // both happen before user callbacks so they see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((androidx.room.OooOOOO_2.OooO0O0_2) mCallbacks.get(_i)).OooO0OO(db);
          }
        }
      }

      @Override
      public void onPreMigrate(OooOOO_2 db) {
        Oooo0_2.OooO00o(db);
      }

      @Override
      public void onPostMigrate(OooOOO_2 db) {
      }

      @Override
      protected OooOo_2.OooO0O0_2 onValidateSchema(OooOOO_2 db) {
        // Each expected column carries its name, type, NOT NULL flag and primary-key position; uid
        // is key position 1, the text columns 0.
        final HashMap<String, o00O0O_2.OooO00o_2> _columns = new HashMap<String, o00O0O_2.OooO00o_2>(3);
        _columns.put("uid", new o00O0O_2.OooO00o_2("uid", "INTEGER", true, 1, null, 1));
        _columns.put("notes_title", new o00O0O_2.OooO00o_2("notes_title", "TEXT", true, 0, null, 1));
        _columns.put("notes_content", new o00O0O_2.OooO00o_2("notes_content", "TEXT", true, 0, null, 1));
        final HashSet<o00O0O_2.OooO0O0_2> _foreignKeys = new HashSet<o00O0O_2.OooO0O0_2>(0);
        final HashSet<o00O0O_2.OooO0o_2> _indices = new HashSet<o00O0O_2.OooO0o_2>(0);
        final o00O0O_2 _infoNotesTable = new o00O0O_2("notes_table", _columns, _foreignKeys, _indices);
        final o00O0O_2 _existingNotesTable = o00O0O_2.OooO00o(db, "notes_table");
        // Any difference from the on-disk table, including column order in the key or nullability,
        // returns a failed result carrying both descriptions for the error message.
        if (!_infoNotesTable.equals(_existingNotesTable)) {
          return new OooOo_2.OooO0O0_2(false, "notes_table(com.jalrolin.tool.toolsbox.bean.NotesDbInfo).\n"
                  + " Expected:\n" + _infoNotesTable + "\n"
                  + " Found:\n" + _existingNotesTable);
        }
        return new OooOo_2.OooO0O0_2(true, null);
      }
    }, "442c5744ee0979650aeda4487ec610fa", "685484577b29b1551ee365dbe9c12ad3");
    final OooOOOO_2.OooO0O0_2 _sqliteConfig = OooOOOO_2.OooO0O0_2.OooO00o(config.OooO0O0).OooO0OO(config.OooO0OO).OooO0O0(_openCallback).OooO00o();
    final OooOOOO_2 _db = config.OooO00o.OooO00o(_sqliteConfig);
    return _db;
  }

  @Override
  protected OooOO0O_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only notes_table is observed; queries on other tables will not be invalidated by this
    // tracker.
    return new OooOO0O_2(this, _shadowTablesMap, _viewTables, "notes_table");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread because it deletes all rows and may vacuum.
    super.assertNotMainThread();
    final OooOOO_2 _db = super.getOpenHelper().OooO0O0();
    try {
      super.beginTransaction();
      _db.OooOOoo("DELETE FROM `notes_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, after endTransaction, since VACUUM cannot run
      // inside a transaction; they are skipped by the condition when still inside one.
      _db.OooooOo("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.Oooo0o()) {
        _db.OooOOoo("VACUUM");
      }
    }
  }

  @Override
  public NotesInfoDao getNotesInfo() {
    // Double-checked lazy creation; the volatile field makes the unsynchronised first read see a
    // fully built DAO.
    if (_notesInfoDao != null) {
      return _notesInfoDao;
    } else {
      synchronized(this) {
        if(_notesInfoDao == null) {
          _notesInfoDao = new NotesInfoDao_Impl(this);
        }
        return _notesInfoDao;
      }
    }
  }
}
