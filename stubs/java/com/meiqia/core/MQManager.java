// Stand-in for MeiQia's MQManager (the customer-service chat SDK is not served). It contacts nobody:
// client ids are made locally and the current one is kept in SharedPreferences; sent messages stay
// on this device.
package com.meiqia.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMQClientIdCallBackOn;
import com.meiqia.core.callback.OnMessageSendCallback;
import com.meiqia.core.callback.SimpleCallback;

import java.util.UUID;

public class MQManager {

    private static final String KEY_CLIENT_ID = "current_client_id";
    private static MQManager sInstance;
    private final SharedPreferences mPrefs;

    private MQManager(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("meiqia_standin", Context.MODE_PRIVATE);
    }

    public static MQManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MQManager(context);
        }
        return sInstance;
    }

    /** The current client id; the first call makes one. */
    public String getCurrentClientId() {
        String clientId = mPrefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = newClientId();
            mPrefs.edit().putString(KEY_CLIENT_ID, clientId).commit();
        }
        return clientId;
    }

    public void createMQClient(OnGetMQClientIdCallBackOn callback) {
        callback.onSuccess(newClientId());
    }

    public void setCurrentClient(String clientId, SimpleCallback callback) {
        mPrefs.edit().putString(KEY_CLIENT_ID, clientId).commit();
        callback.onSuccess();
    }

    public void sendMQTextMessage(String text, OnMessageSendCallback callback) {
        callback.onSuccess(new MQMessage(text), 0);
    }

    private static String newClientId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
