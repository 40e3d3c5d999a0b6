/*
 * Shows a share panel over a blurred background and sends a ShareContent to a chosen social target
 * through ShareUtils. onCreate binds views, reads the content and a share-from code from the
 * intent, loads the current account, and sets up the button layout and the image checkbox from the
 * account's whitelist flag and taskImageShare settings. When the window gains focus the buttons
 * slide up from the window bottom; back or the close image slides them down and finishes through
 * Navigator once that animation ends. Each share click passes a DialogUtils check before posting,
 * and onActivityResult hands results to UMShareAPI.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.loopeer.android.apps.bangtuike4android.model.ShareTipAndUrl;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BlurImageActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.ShareUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareActivity extends BlurImageActivity {
    public static final String TAG = ShareActivity.class.getSimpleName();

    /**
     * Timings in milliseconds: each button slides for 300 ms after a 24 ms base delay, which
     * createAnimator raises for some buttons, and the tip text fades after a 100 ms delay.
     */
    private static final int ANIMATOR_DURATION = 300;
    private static final int ANIMATOR_DELAY = 24;
    private static final int ANIMATOR_TEXT_DELAY_DURATION = 100;

    @Bind(R.id.btn_share_qqcircle) LinearLayout btnShareQQCircle;
    @Bind(R.id.btn_share_qqzone) LinearLayout btnShareQQZone;
    @Bind(R.id.text_share_tip) TextView textShareTip;
    @Bind(R.id.layout_container) FrameLayout mLayoutContainer;
    @Bind(R.id.btn_share_WechatContacts) LinearLayout  btnShareWechatContacts;
    @Bind(R.id.cb_image) CheckBox mCbImage;
    @Bind(R.id.ll_checkbox) LinearLayout mLlCheckbox;

    private Bitmap mSharedPic;
    private AccountService mAccountService;
    private Account mAccount;
    /**
     * Defaults to 1 when the intent has no extra_share_from_code; 1 makes the closing animation
     * fade the tip, and only 2 enables the btn_share_qqzone share.
     */
    private int shareFromCode;
    /**
     * Last checkbox state in string form, as sent to the server and written onto the cached
     * account.
     */
    private String value;//1为分享图片，0为不分享

    private Context mContext;


    /**
     * Decides whether a share carries the app's share image with empty text; set from the account
     * in initView and from the checkbox afterwards.
     */
    private boolean  mIsChecked = false;
    private boolean mIsInWhitelist;
    private ShareContent mShareContent;
    private ShareUtils mShareUtils;

    /**
     * Order matters: views must be bound before initView and initListener touch them, and
     * parseIntent and init must run before initView, which reads mAccount, mIsInWhitelist and the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        parseIntent();
        init();
        initView();
        initListener();
    }

    private void initListener() {
        // Attached after initView has set the initial checked state, so that setChecked call does
        // not send a server update.
        mCbImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                mIsChecked = isChecked;
                value = isChecked ? "1" : "0";
                // Each toggle sends the new value to the server and also writes it into the
                // account object AccountUtils returns, so a later initView reads the updated
                // value.
                mAccountService.setTaskImageShare(value, new BaseHttpCallback<>());
                AccountUtils.getCurrentAccount().taskImageShare.value = value;
            }
        });
    }

    @Override
    public View getBlurLayout() {
        return mLayoutContainer;
    }

    /**
     * Both mAccount and mIsInWhitelist come from AccountUtils.getCurrentAccount() and are
     * dereferenced, so a current account must exist before this activity opens.
     */
    private void init() {
        mContext = this;
        mAccountService = ServiceFactory.getAccountService();
        mAccount = AccountUtils.getCurrentAccount();
        mIsInWhitelist=AccountUtils.getCurrentAccount().isInWhitelist;
        ServiceFactory.getTaskService().getShareTipAndUrl(new BaseHttpCallback<ShareTipAndUrl>() {
            @Override
            public void onRequestComplete(Response<ShareTipAndUrl> response) {
                super.onRequestComplete(response);
                if (isFinishing()) return;
            }
        });
    }

    private void parseIntent() {
        // extra_object holds the ShareContent that the share handlers use or hand to ShareUtils.
        mShareContent = getIntent().getParcelableExtra("extra_object");
        shareFromCode = getIntent().getIntExtra("extra_share_from_code", 1);
    }

    private void initView() {
        // The checkbox row is made visible only when taskImageShare.flag is set; it starts checked
        // only for the exact string "1", so null or any other value means unchecked.
        if (mAccount.taskImageShare.flag) {
            mLlCheckbox.setVisibility(View.VISIBLE);
            boolean flag = "1".equals(mAccount.taskImageShare.value);
            mCbImage.setChecked(flag);
            mIsChecked = flag;
        }

        // Whitelisted accounts get btn_share_qqcircle pinned bottom-right with 50 dp right and 100
        // dp bottom margins, plus a visible btn_share_WechatContacts; other accounts keep the
        // layout's params, put btn_share_qqcircle's content at bottom center, and leave the
        // contacts button INVISIBLE so it still takes up space.
        if (mIsInWhitelist) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisplayUtils.dip2px(this, 50), DisplayUtils.dip2px(this, 100));
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            btnShareQQCircle.setLayoutParams(params);
            btnShareWechatContacts.setVisibility(View.VISIBLE);
        } else {
            btnShareQQCircle.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            btnShareWechatContacts.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, for example after a dialog over this window closes, so the
        // slide-in can play more than once.
        if (hasFocus) {
            doStartAnimation();
        }
    }

    private void doStartAnimation() {
        doButtonStartAnimation();
    }

    private void doFinishAnimation() {
        doButtonFinishAnimation();
    }

    /**
     * The set plays btn_share_qqcircle alone, or together with btn_share_WechatContacts for
     * whitelisted accounts; each keeps the start delay createAnimator gave it.
     */
    private void doButtonStartAnimation() {
        ObjectAnimator shareAnimator = createStartAnimator(btnShareQQCircle);
        ObjectAnimator shareContactAnimator = createStartAnimator(btnShareWechatContacts);
        createStartAnimator(btnShareQQZone);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // When the global credit preference is on the tip is hidden at once; otherwise it
                // fades in as the buttons start moving.
                if (PrefUtils.getGlobalCreditShow(ShareActivity.this)) {
                    textShareTip.setVisibility(View.GONE);
                } else {
                    doTextShowAnimation();
                }
            }
        });
        if (mIsInWhitelist) {
            set.play(shareAnimator).with(shareContactAnimator);
        } else {
            set.play(shareAnimator);
        }
        set.start();
    }

    /**
     * Reverses the start animation: buttons slide from their layout top down to the window height,
     * and the activity is finished only in onAnimationEnd so the slide is seen first.
     */
    private void doButtonFinishAnimation() {
        ObjectAnimator shareAnimator = createEndAnimator(btnShareQQCircle);
        ObjectAnimator shareContactAnimator = createEndAnimator(btnShareWechatContacts);
        createEndAnimator(btnShareQQZone);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The tip fades out only for shareFromCode 1, the default.
                if (1 == shareFromCode) {
                    doTextHideAnimation();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Navigator.finishShareActivity(ShareActivity.this);
            }
        });
        if (mIsInWhitelist) {
            set.play(shareAnimator).with(shareContactAnimator);
        } else {
            set.play(shareAnimator);
        }
        set.start();
    }

    private void doTextShowAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textShareTip, "alpha", 0.0f, 1.0f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The tip is made VISIBLE only once the fade-in ends, and only if the activity is
                // not already finishing.
                if (!isFinishing()) {
                    textShareTip.setVisibility(View.VISIBLE);
                }
            }
        });
        objectAnimator.setStartDelay(ANIMATOR_TEXT_DELAY_DURATION);
        objectAnimator.start();
    }

    private void doTextHideAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textShareTip, "alpha", 1.0f, 0.0f);
        objectAnimator.setStartDelay(ANIMATOR_TEXT_DELAY_DURATION);
        objectAnimator.start();
    }

    private ObjectAnimator createStartAnimator(View view) {
        return createAnimator(view, true);
    }

    private ObjectAnimator createEndAnimator(View view) {
        return createAnimator(view, false);
    }

    private ObjectAnimator createAnimator(final View view, boolean isStartAnimation) {
        // Start animates y from the window height up to the view's layout top, end goes the other
        // way; e.g. with a 1920 px window and getTop() of 1400 a start runs 1920 to 1400,
        // overshooting a little above 1400 before settling. getTop() must already reflect layout,
        // otherwise it reads 0.
        final int bottomY = DisplayUtils.getWindowHeight(mContext);
        final int topY = view.getTop();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", isStartAnimation ? bottomY : topY, isStartAnimation ? topY : bottomY);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(ANIMATOR_DURATION);
        // Delays come out as 74 ms for btn_share_WechatContacts, 124 ms for btn_share_qqzone (the
        // second setStartDelay replaces the first) and 24 ms for any other view.
        animator.setStartDelay(view == btnShareWechatContacts ? ANIMATOR_DELAY + 50 : ANIMATOR_DELAY);
        if (view == btnShareQQZone) {
            animator.setStartDelay(ANIMATOR_DELAY + 100);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view is made VISIBLE when its slide begins, so a button hidden beforehand
                // shows while it moves.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        return animator;
    }

    /**
     * super is not called, so back never closes the activity directly; it closes only through
     * doFinishAnimation's end listener.
     */
    @Override
    public void onBackPressed() {
        doFinishAnimation();
    }

    @OnClick({R.id.btn_share_qqcircle, R.id.btn_share_qqzone, R.id.image_task_close, R.id.btn_share_WechatContacts})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Share actions run inside the LoginListener.oKBtn callback given to DialogUtils;
        // btn_share_WechatContacts goes through isLogin, while btn_share_qqcircle and a permitted
        // btn_share_qqzone go through isRegister.
        switch (view.getId()) {
            case R.id.image_task_close:
                doFinishAnimation();
                break;
            case R.id.btn_share_WechatContacts:
                DialogUtils.isLogin(mContext, new DialogUtils.LoginListener() {
                    @Override
                    public void oKBtn() {
                        ShareContent shareContent = new ShareContent(mShareContent);
                        // With the image box checked the share carries the app's share image and
                        // empty text; otherwise it carries mShareContent's own text and no bitmap.
                        if (mIsChecked) {
                            shareContent.content = "";
                            shareContent.bitmap = BangTuiKeApp.getInstance().getShareImage();
                        } else {
                            shareContent.content = mShareContent.content;
                            shareContent.bitmap = null;
                        }
                        mShareUtils = ShareUtils.createInstance(ShareActivity.this, shareContent, false);
                        doShareType(SHARE_MEDIA.WEIXIN);
                    }
                });
                break;
            case R.id.btn_share_qqcircle:
                DialogUtils.isRegister(mContext, new DialogUtils.LoginListener() {
                    @Override
                    public void oKBtn() {
                        // Builds a separate ShareContent for this share, so mShareContent keeps
                        // its original text for later shares from this activity.
                        ShareContent shareContent = new ShareContent(mShareContent);
                        if (mIsChecked) {
                            shareContent.content = "";
                            shareContent.bitmap = BangTuiKeApp.getInstance().getShareImage();
                        } else {
                            // Unlike the contacts path, the unchecked case here sends a single
                            // space as text instead of mShareContent.content.
                            shareContent.content = " ";
                            shareContent.bitmap = null;
                        }
                        mShareUtils = ShareUtils.createInstance(ShareActivity.this, shareContent, false);
                        // mShareUtils is replaced on each of these shares and stays assigned, so
                        // the qzone path below may reuse it.
                        doShareType(SHARE_MEDIA.WEIXIN_CIRCLE);
                        //分享到微信朋友圈
                        ActionUtils.action(mContext, ActionUtils.TASK_DETAIL_SHARE_LOGIN_WECHAT);
                    }
                });
                break;
            case R.id.btn_share_qqzone:
                // QZone sharing runs only when shareFromCode is 2; any other code shows an error
                // toast instead.
                if (2 == shareFromCode) {
                    DialogUtils.isRegister(mContext, new DialogUtils.LoginListener() {
                        @Override
                        public void oKBtn() {
                            // A ShareUtils built by an earlier share on this screen is reused as
                            // it is, content included; only when none exists is one made from
                            // mShareContent.
                            if (mShareUtils == null) {
                                mShareUtils = ShareUtils.createInstance(ShareActivity.this, mShareContent, false);
                            }
                            doShareType(SHARE_MEDIA.QZONE);
                        }
                    });
                } else {
                    showToast(R.string.account_friend_num_qq_error);
                }
                break;
            default:
                break;
        }
    }

    /**
     * mShareUtils must be set first; every caller assigns or ensures it just before calling.
     */
    private void doShareType(SHARE_MEDIA shareMedia) {
        mShareUtils.postShare(shareMedia);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI after the base handling, so the Umeng share SDK receives
        // the results of activities it launches.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
