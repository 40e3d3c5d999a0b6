/*
 * Shows a share panel over the base activity's blur layout and sends a task's content to a chat
 * app, either as a saved image or as a link opened through an installed browser package. onCreate
 * reads the intent extras, starts a request for the tip text and a download link, and decides
 * which buttons are shown. Each time the window gains focus, the moment button slides up from the
 * bottom of the screen. onClick uses the view id, the entity's image and link flags and the
 * checkbox state to choose between shareUseNative and shareUseBrowser. parseIntent must run before
 * initView and onClick, because both read the parsed extras.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ApiService;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.loopeer.android.apps.bangtuike4android.model.ShareTipAndUrl;
import com.loopeer.android.apps.bangtuike4android.model.TakeTaskBase;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BlurImageActivity;
import com.loopeer.android.apps.bangtuike4android.util.ALog;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.ShareUtils;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.loopeer.android.apps.bangtuike4android.util.TMUtile;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;

public class SmartShareActivity extends BlurImageActivity {

    public static final String TAG = SmartShareActivity.class.getSimpleName();

    /**
     * Slide duration in milliseconds for every button animator built by createAnimator.
     */
    private static final int ANIMATOR_DURATION = 300;
    private static final int ANIMATOR_DELAY = 24;
    /**
     * Start delay in milliseconds for both tip fades, so the text starts fading 100 ms after the
     * button animation starts.
     */
    private static final int ANIMATOR_TEXT_DELAY_DURATION = 100;

    private ShareUtils mShareUtils;

    @Bind(R.id.btn_share_moment)
    LinearLayout btnShareMoment;
    @Bind(R.id.text_share_tip)
    TextView textShareTip;
    @Bind(R.id.layout_container)
    FrameLayout mLayoutContainer;
    @Bind(R.id.btn_share_wxcontacts)
    LinearLayout btnShareWxcontacts;
    @Bind(R.id.cb_image)
    CheckBox cbImage;
    @Bind(R.id.ll_checkbox)
    LinearLayout llCheckbox;

    private TakeTaskBase.AndroidTaskShareEntity androidTaskShareEntity;
    private ShareContent mShareContent;
    /**
     * True when the extra asks for contacts mode: only the contacts button is shown and the
     * slide-in is skipped.
     */
    private boolean isWxContacts;
    /**
     * Set by the share-tip request in init. While it is still null or empty, the install dialog
     * falls back to baiduQQBrowserDownloadUrl.
     */
    private String downLoadUrl;
    /**
     * Mirrors cbImage through initListener. It starts true, so the image path is taken when both
     * share kinds are allowed and the box is never toggled.
     */
    private boolean mIsChecked = true;
    private String baiduQQBrowserDownloadUrl = "https://www.baidu.com/link?url=BaOdaNG0sTkBQfmxaiucO0tuVwcOJrkN04qTvQ6WQoaQ3TpsMpUC5lA2642inii0qAa8lI28QmfS4YK0ydXFbZTsrWdsOAuMNdLgUciizvlCqDD1uwg6A6lN-CVwNpzK&wd=&eqid=fe57626100018b5e0000000357cfbeab";
    private String baiduUCBrowserDownloadUrl = "https://www.baidu.com/link?url=ga2ClGxoDLh2QCpM2nyICS6Owm9he5SKI3jsjqRB6VOhRQouow98IsqRmJb9vDiZH8T_fNaYtZIKogi39fVIrKOlC0oQh62FhGlb15GMlxS&wd=&eqid=b1282e7d000298550000000358cf8870";
    /**
     * Sent as the type parameter of the redirect URL for timeline link shares. SHARE_WX_CONTACT
     * fills the same parameter for contact shares.
     */
    private String SHARE_TO_TIME_LINE = "weixinFriend";
    private String SHARE_WX_CONTACT = "weixin";

    /**
     * Set to this in init and passed to DisplayUtils when createAnimator needs the window height.
     */
    private Context mContext;
    private AccountService mAccountService;
    private Account mAccount;
    private boolean mIsInWhitelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_smart);
        // Views must be bound before initView and initListener touch them. parseIntent must come
        // before initView, which reads isWxContacts and androidTaskShareEntity.
        ButterKnife.bind(this);

        parseIntent();
        init();
        initView();
        initListener();
    }

    private void initListener() {
        // Keeps mIsChecked in step with the box, so onClick reads the field instead of querying
        // the view.
        cbImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports the event to the analytics agent before the state is recorded.
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                mIsChecked = isChecked;
            }
        });
    }

    @Override
    public View getBlurLayout() {
        return mLayoutContainer;
    }

    private void init() {
        mContext = this;
        mAccountService = ServiceFactory.getAccountService();
        mAccount = AccountUtils.getCurrentAccount();

        // The request is asynchronous. The isFinishing check keeps a late response from writing to
        // the views of a closing activity, and until the response arrives downLoadUrl stays unset.
        ServiceFactory.getTaskService().getShareTipAndUrl(new BaseHttpCallback<ShareTipAndUrl>() {
            @Override
            public void onRequestComplete(Response<ShareTipAndUrl> response) {
                super.onRequestComplete(response);
                if (!isFinishing()) {
                    textShareTip.setText(response.mData.desc);
                    downLoadUrl = response.mData.links;
                }
            }
        });
    }


    private void parseIntent() {
        mShareContent = getIntent().getParcelableExtra("extra_object");
        androidTaskShareEntity = (TakeTaskBase.AndroidTaskShareEntity)
                getIntent().getSerializableExtra("extra_share_pic_or_link");
        // A missing extra means false, which selects the moment layout.
        isWxContacts = getIntent().getBooleanExtra("extra_is_wxcontacts", false);
    }

    private void initView() {
        // Contacts mode shows the contacts button alone, with no image/link checkbox.
        if (isWxContacts) {
            btnShareWxcontacts.setVisibility(View.VISIBLE);
            btnShareMoment.setVisibility(View.GONE);
            llCheckbox.setVisibility(View.GONE);
        } else {
            btnShareWxcontacts.setVisibility(View.GONE);
            btnShareMoment.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params;
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins the moment button at the bottom centre, 100 dp up. After layout, that resting
            // position is the topY that createAnimator animates to and from.
            params.setMargins(0, 0, 0, DisplayUtils.dip2px(this, 100));
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            btnShareMoment.setLayoutParams(params);

            // The checkbox appears only when both image and link are allowed, because only then is
            // there a choice. If neither flag is set, the checkbox keeps the visibility from the
            // layout.
            if (androidTaskShareEntity.androidTaskShareImage && androidTaskShareEntity.androidTaskShareLink) {
                llCheckbox.setVisibility(View.VISIBLE);
            } else if (androidTaskShareEntity.androidTaskShareLink) {
                llCheckbox.setVisibility(View.GONE);
            } else if (androidTaskShareEntity.androidTaskShareImage) {
                llCheckbox.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can return several times, for example after a dialog closes, so the slide-in
        // replays on each gain of focus.
        if (hasFocus) {
            doStartAnimation();
        }
    }

    private void doStartAnimation() {
        // In contacts mode the moment button is hidden, so there is nothing to animate.
        if (!isWxContacts) {
            doButtonStartAnimation();
        }
    }

    private void doFinishAnimation() {
        doButtonFinishAnimation();
    }

    private void doButtonStartAnimation() {
        ObjectAnimator shareAnimator = createStartAnimator(btnShareMoment);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // When the preference flag is set the tip is hidden. Otherwise it fades in 100 ms
                // after the slide begins.
                if (PrefUtils.getGlobalCreditShow(SmartShareActivity.this)) {
                    textShareTip.setVisibility(View.GONE);
                } else {
                    doTextShowAnimation();
                }
            }
        });
        set.play(shareAnimator);
        set.start();
    }

    private void doButtonFinishAnimation() {
        ObjectAnimator shareAnimator = createEndAnimator(btnShareMoment);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                doTextHideAnimation();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The activity is closed only after the slide-out has ended, so the button is seen
                // leaving first.
                Navigator.finishShareActivity(SmartShareActivity.this);
            }
        });
        set.play(shareAnimator);
        set.start();
    }

    private void doTextShowAnimation() {
        // Fades alpha from 0 to 1. Visibility switches to VISIBLE only when the fade ends, and not
        // at all if the activity is finishing by then.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textShareTip, "alpha", new float[]{0f, 1f});
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isFinishing())
                    textShareTip.setVisibility(View.VISIBLE);
            }
        });
        objectAnimator.setStartDelay(ANIMATOR_TEXT_DELAY_DURATION);
        objectAnimator.start();
    }

    private void doTextHideAnimation() {
        // Fades alpha to 0 without changing visibility, so the text becomes transparent but keeps
        // its place in the layout.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textShareTip, "alpha", new float[]{1f, 0f});
        objectAnimator.setStartDelay(ANIMATOR_TEXT_DELAY_DURATION);
        objectAnimator.start();
    }

    private ObjectAnimator createStartAnimator(View view) {
        return createAnimator(view, true);
    }

    private ObjectAnimator createEndAnimator(View view) {
        return createAnimator(view, false);
    }

    private ObjectAnimator createAnimator(View view, boolean isStartAnimation) {
        int bottomY = DisplayUtils.getWindowHeight(mContext);
        int topY = view.getTop();
        // Start animates y from the window height to the view's top, and end does the reverse. For
        // example, with a window height of 1920 and a top of 1500, the start runs 1920→1500 and
        // the end runs 1500→1920. OvershootInterpolator carries the button past its target before
        // it settles.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", new float[]{isStartAnimation ? bottomY : topY, isStartAnimation ? topY : bottomY});
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(ANIMATOR_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Makes the view visible as the slide begins, so a hidden button shows while it
                // moves.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        return animator;
    }

    @Override
    public void onBackPressed() {
        // Back closes through Navigator, the same route the close image uses, instead of the
        // default finish.
        Navigator.finishShareActivity(this);
    }

    @OnClick({R.id.image_task_close, R.id.btn_share_moment, R.id.btn_share_wxcontacts})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.image_task_close:
                Navigator.finishShareActivity(this);
                break;
            case R.id.btn_share_moment:
                // When both kinds are allowed, the checkbox picks the path: checked shares the
                // image natively and closes this activity at once, unchecked opens the link
                // through a browser. With only one kind allowed, that kind is used, and with
                // neither, the click does nothing.
                if (androidTaskShareEntity.androidTaskShareImage && androidTaskShareEntity.androidTaskShareLink) {
                    if (mIsChecked) {
                        shareUseNative();
                        // finish runs right after the worker thread starts, so the file write and
                        // send intent in shareUseNative complete after this activity has begun
                        // closing.
                        finish();
                        ActionUtils.action(this, ActionUtils.TASK_SMART_SHARE_MOMENT_PIC);
                    } else {
                        shareUseBrowser(SHARE_TO_TIME_LINE, "WEIXIN_CIRCLE_LINK");
                        ActionUtils.action(this, ActionUtils.TASK_SMART_SHARE_MOMENT_LINK);
                    }
                } else {
                    if (androidTaskShareEntity.androidTaskShareLink) {
                        shareUseBrowser(SHARE_TO_TIME_LINE, "WEIXIN_CIRCLE_LINK");
                        ActionUtils.action(this, ActionUtils.TASK_SMART_SHARE_MOMENT_LINK);
                    } else if (androidTaskShareEntity.androidTaskShareImage) {
                        shareUseNative();
                        finish();
                        ActionUtils.action(this, ActionUtils.TASK_SMART_SHARE_MOMENT_PIC);
                    }
                }
                break;
            case R.id.btn_share_wxcontacts:
                // Contact shares always go through the browser redirect, whatever the entity flags
                // are.
                shareUseBrowser(SHARE_WX_CONTACT, "WEIXIN");
                ActionUtils.action(this, ActionUtils.TASK_SMART_SHARE_WX_CONTACT);
                break;
        }
    }

    private void shareUseBrowser(String type, String method) {
        Intent localIntent = new Intent();
        // share_slug is the last non-empty path segment, because split drops trailing empty
        // strings. For example, "a/b/xyz" and "a/b/xyz/" both give "xyz", and a link with no slash
        // is used whole.
        final String[] taskSlug = mShareContent.link.split("/");
        localIntent.setAction("android.intent.action.VIEW");
        // Only title, desc and img are URI-encoded. The task id, type, slug, account id and method
        // are inserted as they are.
        String uriString = ApiService.API_URL + "/api/v1/task/android_redirect?id=" + mShareContent.taskId
                + "&type=" + type + "&share_slug=" + taskSlug[taskSlug.length - 1]
                + "&title=" + Uri.encode(mShareContent.title)
                + "&desc=" + Uri.encode(mShareContent.content)
                + "&img=" + Uri.encode(mShareContent.imgUrl)
                + "&capture_share_code=" + AccountUtils.getCurrentAccountId()
                + "&method=" + method;
        ALog.i(uriString);
        localIntent.setData(Uri.parse(uriString));

        // Tries package com.tencent.mtt first, then com.UCMobile, and sets an explicit class so
        // the URL opens directly in that app. Only the first branch posts true on the EventBus.
        if (TMUtile.isAppInstalled("com.tencent.mtt", this)) {
            showToastLong(getString(R.string.starting_wechat));
            localIntent.setClassName("com.tencent.mtt", "com.tencent.mtt.MainActivity");
            startActivity(localIntent);
            finish();
            EventBus.getDefault().post(true);
        } else if (TMUtile.isAppInstalled("com.UCMobile", this)) {
            showToastLong(getString(R.string.starting_wechat));
            localIntent.setClassName("com.UCMobile", "com.UCMobile.main.UCMobile");
            startActivity(localIntent);
            finish();
        } else {
            // If neither package is installed, this dialog offers a download. Yes opens the server
            // link, or the fallback, in com.android.browser if it is present, and otherwise a
            // market link for com.tencent.mtt.
            new AlertDialog.Builder(this).setMessage(R.string.please_install_qq)
                    .setNegativeButton(R.string.dialog_no, null)
                    .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            try {
                                Intent localIntent = new Intent();
                                localIntent.setAction("android.intent.action.VIEW");
                                if (TMUtile.isAppInstalled("com.android.browser", SmartShareActivity.this)) {
                                    if (TextUtils.isEmpty(downLoadUrl)) {
                                        localIntent.setData(Uri.parse(baiduQQBrowserDownloadUrl));
                                    } else {
                                        localIntent.setData(Uri.parse(downLoadUrl));
                                    }
                                    localIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                                    startActivity(localIntent);
                                } else {
                                    localIntent.setData(Uri.parse("market://details?id=com.tencent.mtt"));
                                    startActivity(localIntent);
                                }
                            } catch (Exception e) {
                                showToast(R.string.please_install_qq_on_appmarket);
                            }
                        }
                    }).create().show();
        }
    }

    private void shareUseNative() {
        showToast(getString(R.string.starting_wechat));
        // The share is reported to the server before the image is written, and the response is not
        // used.
        takeTaskShareResult();
        // This loading view is dismissed by the worker thread on both its failure and success
        // paths.
        showUnBackProgressLoading("");

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file is named taskId.png in the external storage directory. The stream URI
                // below rebuilds the same path, so the two expressions must stay identical.
                File qrFile = new File(StorageUtils.getExternalStorageDirectory(getApplicationContext())
                        , mShareContent.taskId + ".png");
                try {
                    FileOutputStream fos = new FileOutputStream(qrFile);
                    // The bitmap comes from the app instance. For PNG, Android ignores the quality
                    // value of 100.
                    BangTuiKeApp.getInstance().getShareImage().compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissUnBackProgressLoading();
                    return;
                }

                // 分享图片到微信朋友圈
                Intent share_intent = new Intent();
                // Explicitly targets the timeline share screen in package com.tencent.mm, with the
                // PNG as the stream extra.
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                share_intent.setComponent(comp);
                share_intent.setAction("android.intent.action.SEND");
                share_intent.setType("image/*");
                share_intent.putExtra("android.intent.extra.STREAM",
                        Uri.fromFile(new File(StorageUtils.getExternalStorageDirectory(SmartShareActivity.this),
                                mShareContent.taskId + ".png")));
                // The "Kdescription" extra carries caption text alongside the image.
                share_intent.putExtra("Kdescription", "这篇文章不错，长按二维码阅读");

                // Wraps the intent in a chooser with the given title instead of sending it
                // straight to the component.
                share_intent = Intent.createChooser(share_intent, "分享到朋友圈");
                startActivity(share_intent);
                dismissUnBackProgressLoading();
            }
        }).start();

    }

    private void takeTaskShareResult() {
        // The share is reported with "0" and "WEIXIN_CIRCLE_POSTER". The empty failure handler
        // means a failed report produces no message to the user.
        mAccountService.getTaskShareResult(mShareContent.taskId, "0", "WEIXIN_CIRCLE_POSTER", new BaseHttpCallback() {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
            }

            @Override
            public void onRequestFailure(Response response) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
