/*
 * Creates and versions the SQLite file holding the read_task table used by BangTuiKeDbAdapter. Any
 * version change drops the table and builds it anew, so every stored read mark is lost on upgrade.
 */
package com.loopeer.android.apps.bangtuike4android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BangTuiKeDbHelper extends SQLiteOpenHelper {

    /**
     * _id is the only key; task_id has no uniqueness constraint, so several rows can share one
     * task.
     */
    private static final String SQL_CREATE_TABLE_TASK =
            "CREATE TABLE read_task (" +
                    "_id INTEGER PRIMARY KEY," +
                    "task_id TEXT," +
                    "read_task BOOLEAN," +
                    "read_notice BOOLEAN" +
                    ")";

    private static final String SQL_DROP_TABLE_FAVOURITE =
            "DROP TABLE IF EXISTS read_task";

    public static final String DB_NAME = "BangTuiKe.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which discards all existing rows.
     */
    public static final int DB_VERSION = 2;

    public BangTuiKeDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_TASK);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion != oldVersion) {
            db.execSQL(SQL_DROP_TABLE_FAVOURITE);
            db.execSQL(SQL_CREATE_TABLE_TASK);
        }
    }
}
