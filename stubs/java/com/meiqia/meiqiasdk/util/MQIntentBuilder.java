// Stand-in for MeiQia's MQIntentBuilder (the customer-service chat SDK is not served): builds the
// Intent of the plain chat stand-in screen MQChatStandInActivity.
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class MQIntentBuilder {

    private final Context mContext;
    private final Intent mIntent;

    public MQIntentBuilder(Context context) {
        mContext = context;
        mIntent = new Intent(context, MQChatStandInActivity.class);
    }

    public MQIntentBuilder setClientId(String clientId) {
        mIntent.putExtra(MQChatStandInActivity.EXTRA_CLIENT_ID, clientId);
        return this;
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        mIntent.putExtra(MQChatStandInActivity.EXTRA_CLIENT_INFO, clientInfo);
        return this;
    }

    public Intent build() {
        if (!(mContext instanceof Activity)) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return mIntent;
    }
}
