/*
 * Builds and shows a blurred-behind, transparent dialog with three share buttons and a close icon.
 * Each button builds a ShareUtils for the given content, starts a share to one platform and
 * dismisses the dialog. The dialog sits in a static field so the click listeners can reach it. The
 * context is cast to Activity on each share click, so callers must pass an Activity.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialogUtils {
    /**
     * Listeners read this field when clicked, not when created, so they dismiss whichever dialog
     * was built most recently.
     */
    private static AlertDialog alertDialog;

    public static void shareDialogInvite(final Context context, final ShareContent shareContent) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.activity_share, null);
        LinearLayout btnShareQQCircle = (LinearLayout) contentView.findViewById(R.id.btn_share_qqcircle);
        LinearLayout btnShareQQZone = (LinearLayout) contentView.findViewById(R.id.btn_share_qqzone);
        LinearLayout btnShareWechatContacts = (LinearLayout) contentView.findViewById(R.id.btn_share_WechatContacts);
        TextView textShareTip = (TextView) contentView.findViewById(R.id.text_share_tip);
        ImageView close = (ImageView) contentView.findViewById(R.id.image_task_close);
        textShareTip.setVisibility(View.GONE);
        btnShareQQCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a fresh ShareContent holding only the bitmap and image URL. Title, text,
                // link and taskId are dropped, so ShareUtils reports no task result for this
                // share.
                ShareContent s = new ShareContent();
                if (shareContent.bitmap != null) {
                    s.bitmap = shareContent.bitmap;
                }
                if (!TextUtils.isEmpty(shareContent.imgUrl)) {
                    s.imgUrl = shareContent.imgUrl;
                }
                ShareUtils mshareUtil = ShareUtils.createInstance((Activity) context, s, true);
                // Posts to SHARE_MEDIA.WEIXIN_CIRCLE, even though the view id mentions qqcircle.
                mshareUtil.postShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                alertDialog.dismiss();
            }
        });
        btnShareQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the bitmap on the caller's own object, so formatShareContent falls back
                // to imgUrl or resImgId. The change stays in the caller's ShareContent after the
                // dialog closes.
                shareContent.bitmap = null;
                ShareUtils mshareUtil = ShareUtils.createInstance((Activity) context, shareContent, false);
                mshareUtil.postShare(SHARE_MEDIA.QZONE);
                alertDialog.dismiss();
            }
        });
        btnShareWechatContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareContent.bitmap = null;
                ShareUtils mshareUtil = ShareUtils.createInstance((Activity) context, shareContent, false);
                mshareUtil.postShare(SHARE_MEDIA.WEIXIN);
                alertDialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The listeners above use alertDialog only on click, and this assignment happens before
        // show(), so the field is set by then.
        alertDialog = new AlertDialog.Builder(context, R.style.Dialog_Transparent)
                .setView(contentView)
                .setCancelable(true)
                .create();
        // The button animation starts before show(), so it plays as the dialog appears.
        AnimatorUtils.doViewStartAnimation(btnShareQQCircle, btnShareQQZone, btnShareWechatContacts);
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        alertDialog.show();
    }
}
