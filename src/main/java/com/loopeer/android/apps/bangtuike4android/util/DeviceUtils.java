/*
 * Returns the device model name and the Android release version string, as the Build class reports
 * them.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.os.Build;

public class DeviceUtils {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceOS() {
        return Build.VERSION.RELEASE;
    }
}
