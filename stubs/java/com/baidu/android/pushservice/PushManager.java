// Stand-in for Baidu push's PushManager (the push SDK is not served): starting the service contacts
// nobody.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
