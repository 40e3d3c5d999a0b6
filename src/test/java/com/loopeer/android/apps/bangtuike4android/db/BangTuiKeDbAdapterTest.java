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
        BangTuiKeDbAdapter db = BangTuiKeDbAdapter.getInstance(RuntimeEnvironment.getApplication());

        db.addTaskRead("7");
        db.addTaskRead("7");
        db.addNoticeRead("8");
        assertEquals(Collections.singletonList("7"), db.getReadTaskList());
        assertTrue(db.isReadNoticeTask("8"));
        assertFalse(db.isReadNoticeTask("7"));

        db.deleteReadByTaskId("7");
        assertTrue(db.getReadTaskList().isEmpty());
        assertTrue(db.isReadNoticeTask("8"));
    }
}
