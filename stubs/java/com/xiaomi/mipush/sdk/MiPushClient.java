// Stand-in for Xiaomi push's MiPushClient (the push SDK is not served). It contacts nobody:
// registerPush makes this device's registration id once (kept in SharedPreferences) and delivers the
// "register" command result (code 0) to the app's PushMessageReceiver as a broadcast to this package.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
        String regId = prefs.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", regId).commit();
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE,
                new MiPushCommandMessage("register", Collections.singletonList(regId), 0L, null));
        context.sendBroadcast(intent);
    }
}
