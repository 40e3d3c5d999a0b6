/*
 * Wraps the MQManager SDK in a lazily created singleton that holds the first Context it was given.
 * openMeiQia launches the SDK's chat screen with the account's profile attached.
 * createNewClientIdAndSet asks the SDK for a new client id and makes it current, and
 * getCurrentClientId reads the current id back.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.content.Intent;

import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnGetMQClientIdCallBackOn;
import com.meiqia.core.callback.SimpleCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

public class MeiQiaUtils {

    private final Context mContext;
    private final MQManager mMQManager;
    private static MeiQiaUtils mMeiQiaUtils;

    /**
     * Instances come only from getMeiQiaUtilsInstance. The context from the first call is kept and
     * used by every later call.
     */
    private MeiQiaUtils(Context context) {
        mContext = context;
        mMQManager = MQManager.getInstance(context);
        mMeiQiaUtils = this;
    }

    public static MeiQiaUtils getMeiQiaUtilsInstance(Context context) {
        if (mMeiQiaUtils == null)
            mMeiQiaUtils = new MeiQiaUtils(context);
        return mMeiQiaUtils;
    }

    /**
     * Profile fields and clientId are set only for a non-null account. A null account opens the
     * screen with an empty info map and no client id.
     */
    public void openMeiQia(Account account, String clientId) {
        HashMap<String, String> clientInfo = new HashMap<>();

        MQIntentBuilder mqIntentBuilder = new MQIntentBuilder(mContext);
        if (account != null) {
            clientInfo.put("name", account.nickname);
            clientInfo.put("avatar", account.avatar);
            if (account.gender != null) {
                clientInfo.put("gender", account.gender.getName());
            }
            clientInfo.put("tel", account.phone);
            clientInfo.put("age", account.birthday);
            mqIntentBuilder.setClientId(clientId);
        }
        Intent intent = mqIntentBuilder.setClientInfo(clientInfo).build();

        // Started from the stored context, which is the one given on the first
        // getMeiQiaUtilsInstance call.
        mContext.startActivity(intent);
    }

    public String getCurrentClientId() {
        return mMQManager.getCurrentClientId();
    }

    /**
     * Asynchronous, so it returns before the new id exists. Both failure callbacks are empty, so a
     * failed step does nothing further.
     */
    public void createNewClientIdAndSet() {
        mMQManager.createMQClient(new OnGetMQClientIdCallBackOn() {
            @Override
            public void onSuccess(String clientId) {
                mMQManager.setCurrentClient(clientId, new SimpleCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

}
