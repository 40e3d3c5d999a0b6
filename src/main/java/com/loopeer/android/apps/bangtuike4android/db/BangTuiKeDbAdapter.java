/*
 * Records in a local SQLite table which tasks the user has read and which task notices they have
 * read, and answers whether a given task carries either mark. One shared instance wraps a single
 * BangTuiKeDbHelper, and every operation opens the database through it on demand. Marking goes
 * through isContained first, so a flag is written only when no row for that task already carries
 * it, and deleteReadByTaskId clears every row for a task at once.
 */
package com.loopeer.android.apps.bangtuike4android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class BangTuiKeDbAdapter {
    /**
     * Created on the first getInstance call; later calls get this same object whatever Context
     * they pass.
     */
    private static BangTuiKeDbAdapter sInstance;

    private BangTuiKeDbHelper mDbHelper;

    private BangTuiKeDbAdapter(Context context) {
        mDbHelper = new BangTuiKeDbHelper(context);
    }

    /**
     * synchronized so two threads calling at once cannot each build their own adapter and helper.
     */
    public synchronized static BangTuiKeDbAdapter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BangTuiKeDbAdapter(context);
        }
        return sInstance;
    }

    /**
     * Removes every row for the task, so both the read and the notice marks are cleared together.
     */
    public void deleteReadByTaskId(String task_id) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        String sql = "task_id" + " = ? ";
        String[] args = new String[]{task_id};
        db.delete("read_task", sql, args);
    }

    public List<String> getReadTaskList() {
        List<String> favTaskIds = new ArrayList<>();
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        String[] projection = {
                "task_id",
                "read_task",
        };

        // ContentValues stores the boolean true as the integer 1, which the string argument "1"
        // matches.
        String selection = "read_task" + " = ?";
        String[] selectionArgs = {"1"};
        Cursor cursor = db.query(
                "read_task",                                        // The table to query
                projection,                                         // The columns to query
                selection,                                          // The columns for the WHERE clause
                selectionArgs,                                      // The values for the WHERE clause
                null,                                               // don't group the rows
                null,                                               // don't filter by row
                null                                                // The sort order
        );
        // Rows written only by addNoticeRead leave read_task unset, so those tasks are not
        // returned here.
        while (cursor.moveToNext()) {
            favTaskIds.add(cursor.getString(
                    cursor.getColumnIndex("task_id")));
        }
        cursor.close();
        return favTaskIds;
    }

    /**
     * column is spliced into the SQL text, so it must be a real column name; callers here pass
     * only read_task or read_notice. Returns true when any row for the task has that flag equal to
     * 1.
     */
    private boolean isContained(String task_id, String column) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        String selection = "task_id" + " = ? and " + column + " = ? ";
        String[] selectionArgs = {task_id, "1"};

        Cursor cursor = db.query(
                "read_task",                                        // The table to query
                null,                                               // The columns to query
                selection,                                          // The columns for the WHERE clause
                selectionArgs,                                      // The values for the WHERE clause
                null,                                               // don't group the rows
                null,                                               // don't filter by row
                null                                                // The sort order
        );

        // Only whether a first row exists matters; the cursor is closed on both paths before
        // returning.
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    public boolean isReadNoticeTask(String task_id) {
        return isContained(task_id, "read_notice");
    }


    public void addTaskRead(String task_id) {
        // The guard keeps one read_task row per task. With no _id given and no unique key on
        // task_id, replace acts as a plain insert, so a task's read and notice marks sit in
        // separate rows.
        if (!isContained(task_id, "read_task")) {
            ContentValues cv = new ContentValues();
            cv.put("task_id", task_id);
            cv.put("read_task", true);
            mDbHelper.getWritableDatabase().replace("read_task", null, cv);
        }
    }

    public void addNoticeRead(String task_id) {
        if (!isContained(task_id, "read_notice")) {
            ContentValues cv = new ContentValues();
            cv.put("task_id", task_id);
            cv.put("read_notice", true);
            mDbHelper.getWritableDatabase().replace("read_task", null, cv);
        }
    }
}
