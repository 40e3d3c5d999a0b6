// Stand-in for iFlytek's IFlytekUpdate (the update SDK is not served): it contacts nobody and offers
// no update; a listener, when given, hears "no update".
package com.iflytek.autoupdate;

import android.content.Context;

import java.util.HashMap;

public class IFlytekUpdate {

    private static IFlytekUpdate sInstance;
    private final HashMap<String, String> mParameters = new HashMap<>();

    public static IFlytekUpdate getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IFlytekUpdate();
        }
        return sInstance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void setParameter(String key, String value) {
        mParameters.put(key, value);
    }

    public void autoUpdate(Context context, IFlytekUpdateListener listener) {
        if (listener != null) {
            listener.onResult(0, null);
        }
    }
}
