/*
 * Tells whether an app with the given package name is installed by asking the package manager for
 * its info.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class TMUtile {

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            // The info returned is unused; only a NameNotFoundException signals that the package
            // is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
