// Stand-in for GrowingIO's collection.GrowingIO (analytics; the SDK is not served): the custom slots,
// location and page groups are accepted and sent nowhere.
package com.growingio.android.sdk.collection;

import android.support.v4.app.Fragment;

public class GrowingIO {

    private static final GrowingIO sInstance = new GrowingIO();

    public static GrowingIO getInstance() {
        return sInstance;
    }

    public void setCS1(String key, String value) {
    }

    public void setCS2(String key, String value) {
    }

    public void setCS3(String key, String value) {
    }

    public void setCS4(String key, String value) {
    }

    public void setCS5(String key, String value) {
    }

    public void setCS6(String key, String value) {
    }

    public void setGeoLocation(double latitude, double longitude) {
    }

    public void setPageGroup(Fragment fragment, String group) {
    }
}
