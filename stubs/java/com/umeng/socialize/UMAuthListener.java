// Stand-in for Umeng social share's UMAuthListener (the share SDK is not served): the outcome of a
// sign-in (doOauthVerify, getPlatformInfo) or of deleteOauth. action is one of the UMShareAPI ACTION_*.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable throwable);

    void onCancel(SHARE_MEDIA platform, int action);
}
