/*
 * Wraps a UMeng ShareAction around the app's own ShareContent. The constructor converts the
 * content once into UMeng's form, and postShare or share then sets the platform and callback on
 * that same ShareAction and starts it. postShare also reports task shares: when a taskId is
 * present, a completed share is reported, the task detail is opened and a toast is shown. A
 * cancelled task share is reported, and the task is marked as a favourite. share only closes the
 * share activity when a share ends or is cancelled.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class ShareUtils {

    private final UMShareAPI umShareAPI;
    private Activity mActivity;
    private ShareContent mShareContent;
    private final boolean shareImage;
    private ShareAction shareAction;

    private ShareUtils(Activity activity, ShareContent shareContent, boolean shareImage) {
        umShareAPI = UMShareAPI.get(activity);
        this.mShareContent = shareContent;
        this.mActivity = activity;
        this.shareImage = shareImage;
        // Must run after mActivity is assigned, because it builds the ShareAction and images from
        // it.
        setShareContent();
    }

    private void setShareContent() {
        shareAction = new ShareAction(mActivity);
        shareAction.setShareContent(formatShareContent(mShareContent));
    }

    public static ShareUtils createInstance(Activity activity, ShareContent shareContent, boolean shareImage) {
        return new ShareUtils(activity, shareContent, shareImage);
    }

    /**
     * Later checks overwrite mMedia, so the bitmap wins over resImgId, which wins over imgUrl.
     * Example: imgUrl set, resImgId nonzero and bitmap null gives a resource image. Empty fields
     * leave UMeng's defaults in place.
     */
    public com.umeng.socialize.ShareContent formatShareContent(ShareContent shareContent) {
        com.umeng.socialize.ShareContent content = new com.umeng.socialize.ShareContent();
        if (!TextUtils.isEmpty(shareContent.title)) {
            content.mTitle = shareContent.title;
        }
        if (!TextUtils.isEmpty(shareContent.content)) {
            content.mText = shareContent.content;
        }
        if (!TextUtils.isEmpty(shareContent.imgUrl)) {
            content.mMedia = new UMImage(mActivity, shareContent.imgUrl);
        }
        if (shareContent.resImgId != 0) {
            content.mMedia = new UMImage(mActivity, shareContent.resImgId);
        }
        if (!TextUtils.isEmpty(shareContent.link)) {
            content.mTargetUrl = shareContent.link;
        }
        if (shareContent.bitmap != null) {
            content.mMedia = new UMImage(mActivity, shareContent.bitmap);
        }
        return content;
    }

    public void postShare(SHARE_MEDIA share_media) {
        // Every call reuses the one ShareAction, so a second call replaces the platform and
        // callback set by the first.
        shareAction.setPlatform(share_media).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The share activity is finished on every result, even when there is no taskId.
                Navigator.finishShareActivity(mActivity);
                if (!TextUtils.isEmpty(mShareContent.taskId)) {
                    // postShare reports "0" from onResult and "1" from onCancel, along with the
                    // platform's string form.
                    returnShareResult(mActivity, mShareContent.taskId, "0", share_media.toString());
                    // A plain Boolean true is posted non-sticky, so only subscribers registered at
                    // this moment receive it.
                    EventBus.getDefault().post(true);
                    Navigator.startTaskDetailActivity(mActivity, mShareContent.taskId);
                    Toast.makeText(mActivity, "分享成功!", Toast.LENGTH_SHORT).show();
                    ActionUtils.actionWithMap(mActivity, ActionUtils.TASK_DETAIL_SHARE_RESULT, ActionUtils.RESULT, "YES");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (!TextUtils.isEmpty(mShareContent.taskId)) {
                    returnShareResult(mActivity, mShareContent.taskId,"1", share_media.toString());
                    ActionUtils.actionWithMap(mActivity, ActionUtils.TASK_DETAIL_SHARE_RESULT, ActionUtils.RESULT, "NO");
                    TaskService taskService = ServiceFactory.getTaskService();
                    // After a cancel the task is also marked as a favourite; a toast appears only
                    // if the reply text matches exactly.
                    taskService.doTaskFavourite(mShareContent.taskId, "1", new BaseHttpCallback() {
                        @Override
                        public void onRequestComplete(Response response) {
                            // The toast shows only when the server message equals the success text
                            // exactly.
                            if ("操作成功".equals(response.mMsg))
                                Toast.makeText(mActivity, "分享未成功，任务已自动收藏", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRequestFailure(Response response) {
                            // A failed request shows the cancel toast only for an exact match on
                            // the failure text.
                            if ("操作失败".equals(response.mMsg))
                                Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                        }
                    });
                }

            }
        }).share();
    }

    /**
     * Unlike postShare, this sends nothing to the server and finishes the share activity on cancel
     * as well as on success.
     */
    public void share(SHARE_MEDIA share_media) {
        shareAction.setPlatform(share_media).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Navigator.finishShareActivity(mActivity);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Navigator.finishShareActivity(mActivity);
            }
        }).share();
    }

    /**
     * Sends the task share outcome to the account service. Request failures are silently ignored,
     * and completion defers to BaseHttpCallback.
     */
    public void returnShareResult(Activity activity, String taskId, String result, String share_media) {
        AccountService mAccountService = ServiceFactory.getAccountService();
        mAccountService.getTaskShareResult(taskId, result, share_media,
                new BaseHttpCallback() {
                    @Override
                    public void onRequestComplete(Response response) {
                        super.onRequestComplete(response);
                    }

                    @Override
                    public void onRequestFailure(Response response) {
                    }
                });
    }

}
