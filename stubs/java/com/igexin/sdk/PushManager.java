// Stand-in for Getui push's PushManager (the push SDK is not served): initialising contacts nobody.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager sInstance = new PushManager();

    public static PushManager getInstance() {
        return sInstance;
    }

    public void initialize(Context context) {
    }
}
