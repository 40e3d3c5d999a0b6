/*
 * doLogin chains two asynchronous Umeng calls: when authorisation completes, a profile request
 * starts, and mInfoListener maps the returned key-value map into QuickLoginParams. Both listeners
 * extend AuthListener, so an error or cancel at either step reaches onLoginFailure, and
 * onLoginSuccess is called only after the profile arrives.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.app.Activity;

import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.model.enums.QuikLoginType;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * WeChat and Weibo sign-in through Umeng: authorise, fetch the user's profile, and hand it to the
 * host as QuickLoginParams. Hosts pass onActivityResult on to UMShareAPI themselves.
 */
public class UMSocialHelper {

    public interface Callbacks {
        void onLoginSuccess(QuickLoginParams quickLoginParams);

        void onLoginFailure(String message);
    }

    private final Activity mActivity;
    private final Callbacks mCallbacks;

    public UMSocialHelper(Activity activity, Callbacks callbacks) {
        mActivity = activity;
        mCallbacks = callbacks;
    }

    public void doLogin(SHARE_MEDIA platform) {
        UMShareAPI.get(mActivity).doOauthVerify(mActivity, platform, new AuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The authorisation data is not used; every field of the params comes from the
                // profile request started here.
                UMShareAPI.get(mActivity).getPlatformInfo(mActivity, platform, mInfoListener);
            }
        });
    }

    public void deleteOauth(SHARE_MEDIA platform) {
        // No listener is passed, so the result of removing the authorisation is never reported.
        UMShareAPI.get(mActivity).deleteOauth(mActivity, platform, null);
    }

    /**
     * WeChat gives openid and unionid; Weibo has only its uid, which serves as both.
     */
    private final UMAuthListener mInfoListener = new AuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            QuickLoginParams params = new QuickLoginParams();
            // Any platform other than Weibo is treated as WeChat, so WeChat's key names are read
            // for it.
            if (platform == SHARE_MEDIA.SINA) {
                params.registerWay = QuikLoginType.SINA;
                params.openId = data.get("uid");
                params.unionId = data.get("uid");
            } else {
                params.registerWay = QuikLoginType.WEICHAT;
                params.openId = data.get("openid");
                params.unionId = data.get("unionid");
            }
            // A key missing from the map leaves its field null, because Map.get returns null for
            // it.
            params.accessToken = data.get("access_token");
            params.nickname = data.get("name");
            params.setSex(data.get("gender"));
            params.avatar = data.get("iconurl");
            mCallbacks.onLoginSuccess(params);
        }
    };

    private abstract class AuthListener implements UMAuthListener {
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            // A null throwable gives a null message, so onLoginFailure must accept null.
            mCallbacks.onLoginFailure(throwable == null ? null : throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // A cancel at either step is reported as a failure with a fixed message.
            mCallbacks.onLoginFailure("授权已取消");
        }
    }
}
