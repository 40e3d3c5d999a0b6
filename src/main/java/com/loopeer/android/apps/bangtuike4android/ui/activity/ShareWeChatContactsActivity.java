/*
 * Full-screen share sheet with a single WeChat-contacts share button. onCreate binds the views,
 * reads a ShareContent from the intent extra "extra_object" and builds a ShareUtils from it. The
 * first time the window gains focus, the button slides up from the bottom edge of the window to
 * its layout position while the tip text fades in. Back or the close image reverses the slide and
 * fades the text out, and the activity is closed through Navigator once the slide ends. Share
 * results coming back through onActivityResult are forwarded to the Umeng share API.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BlurImageActivity;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.ShareUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareWeChatContactsActivity extends BlurImageActivity {

    public static final String TAG = ShareWeChatContactsActivity.class.getSimpleName();

    /**
     * Timing values in milliseconds; the text fade waits 100 ms after its set starts.
     */
    private static final int ANIMATOR_TEXT_DELAY_DURATION = 100;
    private static final int ANIMATOR_DURATION = 300;
    private static final int ANIMATOR_DELAY = 24;

    @Bind(R.id.text_share_tip)
    TextView textShareTip;

    @Bind(R.id.layout_container)
    FrameLayout mLayoutContainer;

    @Bind(R.id.btn_share_wxcontacts)
    LinearLayout btnShareWechatContacts;

    private Context mContext;
    private ShareUtils mShareUtils;
    private ShareContent mShareContent;
    private int shareFromCode;
    /**
     * onWindowFocusChanged runs on every focus gain, so this flag limits the entrance animation to
     * the first one.
     */
    private boolean mStartAnimationDone;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_wechat_contact);
        ButterKnife.bind(this);
        parseIntent();
        init();
    }

    /**
     * The container view is handed to the blur base class as the layout it works with.
     */
    @Override
    public View getBlurLayout() {
        return mLayoutContainer;
    }

    private void parseIntent() {
        // This is null when the extra is absent, and that value is passed to ShareUtils unchanged.
        mShareContent = getIntent().getParcelableExtra("extra_object");
    }

    private void init() {
        mContext = this;
        mShareUtils = ShareUtils.createInstance(this,mShareContent,false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // By the time the window has focus, layout has run, so view.getTop() in createAnimator
        // gives the button's final position instead of 0.
        if (hasFocus && !mStartAnimationDone) {
            mStartAnimationDone = true;
            doStartAnimation();
        }
    }

    private void doStartAnimation() {
        doButtonStartAnimation();
    }

    private void doFinishAnimation() {
        doButtonFinishAnimation();
    }

    private void doButtonStartAnimation() {
        ObjectAnimator shareContactAnimator = createStartAnimator(btnShareWechatContacts);

        AnimatorSet set = new AnimatorSet();
        // The text fade is triggered when the set starts, so its 100 ms delay overlaps the
        // button's own 74 ms start delay.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                doTextShowAnimation();
            }
        });

        set.play(shareContactAnimator);
        set.start();
    }

    private void doButtonFinishAnimation() {

        ObjectAnimator shareContactAnimator = createEndAnimator(btnShareWechatContacts);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                doTextHideAnimation();
            }

            // The activity is closed only after the slide-out completes. onBackPressed does not
            // call super, so this callback is the exit path for both back and close.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Navigator.finishShareActivity(ShareWeChatContactsActivity.this);
            }
        });

        set.play(shareContactAnimator);
        set.start();
    }

    private void doTextShowAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textShareTip, "alpha", 0.0f, 1.0f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Skips the visibility change if the activity is already closing when the fade
                // ends.
                if (!isFinishing()) {
                    textShareTip.setVisibility(View.VISIBLE);
                }
            }
        });
        objectAnimator.setStartDelay(ANIMATOR_TEXT_DELAY_DURATION);
        objectAnimator.start();
    }

    private void doTextHideAnimation() {
        // The hide fade only animates alpha. Visibility stays VISIBLE, and the tip is hidden only
        // by the alpha reaching 0.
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

    /**
     * Animates the view's y between the window height and its layout top. For example, with a 1920
     * px window and a button top of 1500, the start animation runs from 1920 to 1500, and the end
     * animation runs from 1500 to 1920. The overshoot makes the entrance briefly pass above 1500.
     */
    private ObjectAnimator createAnimator(View view, boolean isStartAnimation) {
        int bottomY = DisplayUtils.getWindowHeight(mContext);
        int topY = view.getTop();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                "y", isStartAnimation ? bottomY : topY, isStartAnimation ? topY : bottomY);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(ANIMATOR_DURATION);
        // The share button gets 24 × 3 + 2 = 74 ms of delay; any other view would get 24 ms.
        animator.setStartDelay(view == btnShareWechatContacts ? ANIMATOR_DELAY * 3 + 2 : ANIMATOR_DELAY);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Making the view visible as the animation starts lets it stay hidden in the
                // layout until it begins sliding in.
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
        // super is not called, so back does not finish at once; the finish animation ends the
        // activity instead.
        doFinishAnimation();
    }

    @OnClick({R.id.image_task_close, R.id.btn_share_wxcontacts})
    @Instrumented
    public void onClick(View v) {
        // GrowingIO analytics records the click before it is dispatched by id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.image_task_close:
                doFinishAnimation();
                break;

            case R.id.btn_share_wxcontacts:
                doShareType(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    private void doShareType(SHARE_MEDIA sharemedia) {
        mShareUtils.share(sharemedia);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to Umeng so the share flow launched by ShareUtils receives its
        // result callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
