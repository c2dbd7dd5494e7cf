package com.jalrolin.tool.toolsbox.bean;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The notes database; Room.databaseBuilder loads its generated AppDataBase_Impl.
 */
@Database(entities = {NotesDbInfo.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    // Changing NotesDbInfo's columns needs a version change and migration, or Room fails on open.
    public abstract NotesInfoDao getNotesInfo();
}
