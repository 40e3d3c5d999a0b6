/*
 * Writes info-level messages to logcat under one fixed app tag.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.util.Log;

public class ALog {

    private static final String TAG = "BangTuiKe";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
