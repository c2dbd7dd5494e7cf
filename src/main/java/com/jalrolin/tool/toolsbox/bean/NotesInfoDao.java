/*
 * Declares the Room operations on notes_table: inserting, deleting and updating one NotesDbInfo,
 * reading every row, and looking up one row by uid.
 */
package com.jalrolin.tool.toolsbox.bean;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Access to notes_table; NotesInfoDao_Impl holds the statements.
 */
@Dao
public interface NotesInfoDao {
    @Insert
    void insertNotes(NotesDbInfo info);

    @Delete
    void deleteNotes(NotesDbInfo info);

    @Update
    void updateNotes(NotesDbInfo info);

    @Query("SELECT * FROM notes_table")
    List<NotesDbInfo> getAll();

    /**
     * Room returns null here when no row has the given uid.
     */
    @Query("SELECT * FROM notes_table WHERE uid == :uid")
    NotesDbInfo getInfoForKey(long uid);
}
