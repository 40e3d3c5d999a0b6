/*
 * A blurred-background overlay offering two actions, publishing a task or viewing one's own tasks.
 * Whenever the window gains focus, both buttons slide from the bottom of the window to their
 * laid-out positions with an overshoot. Back or the close view slides them down again and finishes
 * through Navigator only after that animation ends. Choosing a button logs an action, then opens
 * the target screen, or the fast-login screen when logged out, and finishes immediately without
 * the exit animation.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BlurImageActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class TaskActivity extends BlurImageActivity {
    /**
     * Each button animates for 300 ms after a 24 ms delay; the mine button waits 100 ms more, so
     * publish starts at 24 ms and mine at 124 ms.
     */
    private static final int ANIMATOR_DURATION = 300;
    private static final int ANIMATOR_DELAY = 24;
    /**
     * Assigned by the generated binder during ButterKnife.bind and set to null by its unbind.
     */
    @Bind(R.id.btn_task_publish)
    LinearLayout btnTaskPublish;
    @Bind(R.id.btn_task_mine)
    LinearLayout btnTaskMine;
    @Bind(R.id.container)
    FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
    }

    @Override
    public View getBlurLayout() {
        return mContainer;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the entry animation replays when focus comes back. It also
        // runs after layout, when getTop() is meaningful.
        if(hasFocus){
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
        ObjectAnimator shareAnimator = createStartAnimator(btnTaskPublish);
        ObjectAnimator eventAnimator = createStartAnimator(btnTaskMine);

        AnimatorSet set = new AnimatorSet();
        set.play(shareAnimator).with(eventAnimator);
        set.start();
    }

    private void doButtonFinishAnimation() {
        ObjectAnimator shareAnimator = createEndAnimator(btnTaskPublish);
        ObjectAnimator eventAnimator = createEndAnimator(btnTaskMine);

        AnimatorSet set = new AnimatorSet();
        // Finishing waits for the animation end so that the slide-out is visible.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Navigator.finishTaskActivity(TaskActivity.this);
            }
        });
        set.play(shareAnimator).with(eventAnimator);
        set.start();
    }

    private ObjectAnimator createStartAnimator(View view) {
        return createAnimator(view, true);
    }

    private ObjectAnimator createEndAnimator(View view) {
        return createAnimator(view, false);
    }

    /**
     * Animates the "y" property between the window height and view.getTop(). With a 1920 px window
     * and a top of 1200, the start animation runs 1920→1200 and the end animation runs 1200→1920.
     */
    private ObjectAnimator createAnimator(final View view, boolean isStartAnimation) {
        int bottomY = DisplayUtils.getWindowHeight(this);
        int topY = view.getTop();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                "y", isStartAnimation ? bottomY : topY, isStartAnimation ? topY : bottomY);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(ANIMATOR_DURATION);
        animator.setStartDelay(view == btnTaskMine ? 100 + ANIMATOR_DELAY : ANIMATOR_DELAY);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view is made visible when its animator starts.
                view.setVisibility(View.VISIBLE);
            }
        });
        return animator;
    }

    @Override
    public void onBackPressed() {
        doFinishAnimation();
    }

    @OnClick({R.id.image_task_close, R.id.btn_task_publish, R.id.btn_task_mine})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_task_publish:
                // Always logs the action key. When logged in, it also logs a second key formed by
                // appending SIGNUP.
                ActionUtils.action(this, ActionUtils.TUI_TASK_PUBLISH);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(this, ActionUtils.TUI_TASK_PUBLISH + ActionUtils.SIGNUP);
                    Navigator.startPublishTaskActivity(this, null);
                } else {
                    Navigator.startLoginFastActivity(this);
                }
                // Both button branches finish right away and skip the exit animation.
                finish();
                break;
            case R.id.btn_task_mine:
                ActionUtils.action(this, ActionUtils.TUI_TASK_MY);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(this, ActionUtils.TUI_TASK_MY + ActionUtils.SIGNUP);
                    Navigator.startMyTaskListActivity(this, MyTaskType.MINE);
                } else {
                    Navigator.startLoginFastActivity(this);
                }
                finish();
                break;
            case R.id.image_task_close:
                ActionUtils.action(this, ActionUtils.TUI_TASK_PUBLISH_CANCEL);
                doFinishAnimation();
                break;
        }
    }
}
