/*
 * Handles push messages whose payload is JSON parsed with Gson into BaidupushMoudle. On arrival,
 * it posts sticky EventBus events picked by the payload's type fields. On a click, it opens
 * MainActivity, marks the message read on the server and opens a screen chosen by messageType. It
 * also sends a device token and device details to the account service. Parsing is repeated on each
 * call, and nothing is kept between calls.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.BaidupushMoudle;
import com.loopeer.android.apps.bangtuike4android.model.MessageRead;
import com.loopeer.android.apps.bangtuike4android.model.MessageReadEvent;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;

import de.greenrobot.event.EventBus;

public class PushUtils {
    public static String BAIDU_SDK = "baidu";
    public static String XIAOMI_SDK = "xiaomi";
    public static String GETUI_SDK = "getui";

    public static void postSDKId(String devicetoken, String devicemodel) {
        // The callback adds nothing to the base handling of the response.
        ServiceFactory.getAccountService().postDeviceToken("3", devicetoken, devicemodel,
                DeviceUtils.getDeviceModel(), DeviceUtils.getDeviceOS(),
                new BaseHttpCallback<String>() {
                    @Override
                    public void onRequestComplete(Response<String> response) {
                        super.onRequestComplete(response);
                    }
                });
    }

    public static void getAndPostSDK(Context context, String key) {
        // Looks up the value stored under key, or "" if there is none. It then passes key as the
        // first argument and that value as the second.
        String channelId = PreferenceManager.getDefaultSharedPreferences(context).getString(
                key, "");
        postSDKId(key, channelId);
    }

    /**
     * The unread event is posted before parsing, so it still fires when content is malformed and
     * fromJson throws, or when content is null or empty and nothing is parsed.
     */
    public static void notificationArrived(String content) {
        postNotifEvent();
        Gson gson = new Gson();
        BaidupushMoudle baidupush = gson.fromJson(content, BaidupushMoudle.class);
        // Gson returns null for null or empty input, so such content stops here after only the
        // unread event.
        if (baidupush == null) {
            return;
        }
        // These two checks are independent. A payload with type "2", messageType "1" and
        // messageSubType "11" posts both the Promotion and the Account events.
        if ("2".equals(baidupush.type)) {
            postPopupEvent();
        }
        if ("1".equals(baidupush.messageType) && "11".equals(baidupush.messageSubType))
            postFriendEvent();
    }

    public static void clickNotification(Context context, String customContentString) {
        try {
            // MainActivity is started first, so any screen picked below opens on top of it.
            updateContent(context, customContentString);
            Gson gson = new Gson();
            BaidupushMoudle baidupush = gson.fromJson(customContentString, BaidupushMoudle.class);
            // Without a messageId the server is not told the message was read, but navigation
            // still happens.
            if (baidupush.messageId != null) {
                ServiceFactory.getAccountService().setMessageRreadOne(baidupush.messageId, new BaseHttpCallback<>());
            }
            // A null payload or a null messageType throws here and lands in the catch. An
            // unmatched type starts nothing more than the MainActivity from updateContent.
            switch (baidupush.messageType) {
                case "2":
                    Navigator.startMessageCenterActivityNewTask(context, NoticeType.COMMENT);
                    break;
                case "3":
                    Navigator.startMessageCenterActivityNewTask(context, NoticeType.LIKE);
                    break;
                case "1":
                    // Example: subtype "12" with taskId "7" opens task 7's detail. Subtype "12"
                    // with an empty taskId, or any other subtype, opens the system message list.
                    if ("12".equals(baidupush.messageSubType) && !TextUtils.isEmpty(baidupush.taskId)) {
                        Navigator.startTaskDetailActivityNewTask(context, baidupush.taskId);
                    } else
                        Navigator.startMessageCenterActivityNewTask(context, NoticeType.SYSTEM);
                    break;
            }
        } catch (Exception e) {
            // Any failure, including malformed JSON, falls back to just opening the main screen.
            Navigator.startMainActivity(context);
        }
    }

    private static void updateContent(Context context, String content) {

        Intent intent = new Intent();
        intent.putExtra("extra_push_centent", content);
        intent.setClass(context, MainActivity.class);
        // NEW_TASK is needed because the context may not be an Activity, such as a receiver
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_tab_postion", 0);
        intent.putExtra("extra_from_notification", true);
        context.startActivity(intent);
    }

    private static void postNotifEvent() {
        MessageRead messageRead = new MessageRead();
        messageRead.unread = String.valueOf(1);
        MessageReadEvent event = new MessageReadEvent(messageRead);
        // Sticky events are kept by EventBus and also delivered to subscribers that register
        // later.
        EventBus.getDefault().postSticky(event);
    }

    private static void postFriendEvent() {
        Account account = new Account();
        // An empty Account is posted; subscribers react to the event type, since it carries no
        // data.
        EventBus.getDefault().postSticky(account);
    }

    private static void postPopupEvent() {
        Promotion promotion = new Promotion();
        EventBus.getDefault().postSticky(promotion);
    }
}
