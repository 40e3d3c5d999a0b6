// Stand-in for Umeng social share's ShareAction (the share SDK is not served). There is no WeChat,
// Weibo or QZone app here and nothing is contacted: share() hands the content to the log and reports
// the outcome to the listener on the main thread, as the SDK does once the platform app returns.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    private final Activity mActivity;
    private ShareContent mContent;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setShareContent(ShareContent content) {
        mContent = content;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mListener;
        Log.i("UMShare", mActivity.getClass().getSimpleName() + " shares to " + platform + ": "
                + mContent.mTitle + " | " + mContent.mText + " | " + mContent.mTargetUrl);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(platform);
                }
            }
        });
    }
}
