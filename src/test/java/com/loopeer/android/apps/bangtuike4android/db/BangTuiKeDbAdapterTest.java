/*
 * Checks the database adapter's read marks: a task marked read twice is listed once, task marks
 * and notice marks are kept in separate sets, and deleting by task id clears only the task mark.
 */
package com.loopeer.android.apps.bangtuike4android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BangTuiKeDbAdapterTest {

    @Test
    public void readMarksAreKeptApartAndForgottenByTaskId() {
        // The adapter is a process-wide singleton: other tests may have left marks of their own.
        BangTuiKeDbAdapter db = BangTuiKeDbAdapter.getInstance(RuntimeEnvironment.getApplication());

        db.addTaskRead("db-7");
        db.addTaskRead("db-7");
        db.addNoticeRead("db-8");
        // Counting one id, rather than checking the list size, keeps the check valid whatever else
        // the shared adapter already holds.
        assertEquals(1, Collections.frequency(db.getReadTaskList(), "db-7"));
        assertFalse(db.getReadTaskList().contains("db-8"));
        assertTrue(db.isReadNoticeTask("db-8"));
        assertFalse(db.isReadNoticeTask("db-7"));

        // The deletion must leave the notice mark for db-8 in place, which the last assertion
        // confirms.
        db.deleteReadByTaskId("db-7");
        assertFalse(db.getReadTaskList().contains("db-7"));
        assertTrue(db.isReadNoticeTask("db-8"));
    }
}
