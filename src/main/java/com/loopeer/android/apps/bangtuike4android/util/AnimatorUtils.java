/*
 * Slides three views vertically with staggered, overshooting animations. The start variant moves
 * each view from the bottom of the window up to its resting top, and the finish variant moves it
 * back down. Both public methods build one animator per view through createAnimator, with delays
 * of 24, 74 and 124 ms. They then play all three together in an AnimatorSet, so the 50 ms gaps
 * produce a cascade. createAnimator also makes each view visible when its own animation begins.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class AnimatorUtils {
    /**
     * Shared by every animator. With the largest delay of 124 ms, the last view finishes 424 ms
     * after the set starts.
     */
    private static final int ANIMATOR_DURATION = 300;
    private static final int ANIMATOR_DELAY = 24;
    private static final int ANIMATOR_TEXT_DELAY_DURATION = 100;

    /**
     * View结束动画
     *
     * @param shareView
     * @param shareContactView
     * @param eventView
     */
    public static void doViewFinishAnimation(View shareView, View shareContactView, View eventView) {
        // Finishing runs from topY to bottomY, so the views leave downward in the same order in
        // which they arrived.
        ObjectAnimator shareAnimator = createAnimator(shareView, false, ANIMATOR_DELAY);
        ObjectAnimator shareContactAnimator = createAnimator(shareContactView, false, 74);
        ObjectAnimator eventAnimator = createAnimator(eventView, false, 124);
        AnimatorSet set = new AnimatorSet();
        // The listener overrides only call through to the adapter, so the start and end of the set
        // add no behaviour of their own.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        set.play(shareAnimator)
                .with(shareContactAnimator)
                .with(eventAnimator);
        set.start();
    }

    /**
     * View开始动画
     *
     * @param shareView
     * @param shareContactView
     * @param eventView
     */
    public static void doViewStartAnimation(View shareView, View shareContactView, View eventView) {
        ObjectAnimator shareAnimator = createAnimator(shareView, true, ANIMATOR_DELAY);
        ObjectAnimator shareContactAnimator = createAnimator(shareContactView, true, 74);
        ObjectAnimator eventAnimator = createAnimator(eventView, true, 124);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

        });
        set.play(shareAnimator)
                .with(shareContactAnimator)
                .with(eventAnimator);
        set.start();
    }

    /**
     * Returns an unstarted animator on the "y" property that runs between the window height and
     * the view's resting top, and isStartAnimation picks the direction. The caller must start it,
     * directly or through a set.
     */
    public static ObjectAnimator createAnimator(final View view, boolean isStartAnimation, int animatorDelay) {
        int bottomY = DisplayUtils.getWindowHeight(view.getContext());
        float topY;
        // A top of 0 switches to a resting point at 0.635 of the window height. For example, a
        // window height of 1920 gives topY = 1219.2.
        if (view.getTop() == 0) {
            topY = bottomY * 0.635F;
        } else {
            topY = view.getTop();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y",
                isStartAnimation ? bottomY : topY,
                isStartAnimation ? topY : bottomY);
        // OvershootInterpolator carries the view slightly past its target before it settles back.
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(ANIMATOR_DURATION);
        animator.setStartDelay(animatorDelay);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Makes the view visible when its animation begins, so a view that was hidden
                // beforehand appears only as it starts moving.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        return animator;
    }
}
