/*
 * Receives MiPush SDK callbacks for registration results and notification clicks. A successful
 * register command result stores the registration id in default shared preferences and posts it
 * through PushUtils, while the register-result callback only records and logs it. A click passes
 * the message's "xiaomi" extra to PushUtils.clickNotification.
 */
package com.loopeer.android.apps.bangtuike4android.push;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.loopeer.android.apps.bangtuike4android.util.PushUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaoMiPushReceiver extends PushMessageReceiver {
    /**
     * Set only from a successful register result; it stays null otherwise, as the log line in
     * onReceiveRegisterResult can show.
     */
    private String mRegId;
    private static String TAG = "xiaomipush";
    public String log;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument carries the registration id; it is null when the SDK sends no
        // arguments.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // A result code of 0 means success; any other code sets only the failure message.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // commit writes synchronously, so the id is saved under the XIAOMI_SDK key before
                // it is posted to the server.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PushUtils.XIAOMI_SDK, mRegId).commit();
                PushUtils.postSDKId(PushUtils.XIAOMI_SDK, mRegId);
                log = "推送注册成功";
            } else {
                log = "推送注册失败";
            }
        } else {
            log = message.getReason();
        }
      }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Unlike onCommandResult, this path neither saves nor posts the id.
                mRegId = cmdArg1;
                log = "onReceiveRegisterResult成功";
            } else {
                log = "onReceiveRegisterResult失败";
            }
        } else {
            log = message.getReason();
        }
        Log.e(TAG,log+"*"+mRegId);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        // The "xiaomi" extra is passed to PushUtils.clickNotification as it is, so when the extra
        // is absent null reaches it.
        String xiaomi = miPushMessage.getExtra().get("xiaomi");
        PushUtils.clickNotification(context, xiaomi);
        Log.e(TAG,String.valueOf(xiaomi));
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
    }
}
