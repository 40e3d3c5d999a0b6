package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    private static final String PUBLIC_DIR = "BangTuiKe";

    /**
     * The app's external cache, or its internal cache when no external storage is mounted.
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * A folder in public external storage, so other apps can read files shared from it.
     */
    public static File getExternalStorageDirectory(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), PUBLIC_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
