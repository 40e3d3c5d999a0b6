// Stand-in for Umeng social share's UMShareAPI (the share SDK is not served), a sign-in service here:
// it contacts nobody. doOauthVerify and getPlatformInfo answer on the main thread with a stand-in
// account of this device for the platform (its ids are made once and kept in SharedPreferences), so
// the login code runs; deleteOauth only revokes the authorisation: the device's user stays the same.
// Keys: uid, openid, unionid, access_token, name, gender ("男"), iconurl.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;
    private final SharedPreferences mPrefs;

    private UMShareAPI(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("umeng_share_standin", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    /** No platform app is started, so no result belongs to this API. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, account(platform), listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, account(platform), listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_DELETE, new HashMap<String, String>(), listener);
    }

    private Map<String, String> account(SHARE_MEDIA platform) {
        String id = mPrefs.getString(platform.toString(), null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            mPrefs.edit().putString(platform.toString(), id).commit();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("unionid", "union" + id);
        data.put("access_token", "token" + id);
        data.put("name", platform.toString().toLowerCase() + "_" + id.substring(0, 6));
        data.put("gender", "男");
        data.put("iconurl", "");
        return data;
    }

    private void answer(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                        final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(platform, action, data);
                }
            }
        });
    }
}
