// Stand-in for the target-tooltip library's Tooltip, in the API of the fork the app uses (no-argument
// Builder, actionBarSize, Callback.onForkClick); the library is not served. A TooltipView shows the
// text, or a custom layout, in a PopupWindow above (TOP) or below (BOTTOM) its anchor. The custom
// layout shows the text in @android:id/text1 (else in its first TextView) and may hold a close ("fork")
// view @android:id/closeButton (without one, a tap on the tooltip is the fork). It closes by its
// ClosePolicy on touches inside or outside it, after the show duration when that is above 0, on the
// fork or on remove(), and reports each step to the Callback. Touches inside never reach what lies
// beneath the popup, so the policy's "consume" matters outside only.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * With no custom layout the text sits in a bare TextView on a transparent background, whereas the
 * library paints its own bubble around it. Arrow, overlay and style settings are kept but never
 * read. Placement only clamps the popup onto the screen and below the action bar, instead of
 * trying another side as the library does when the tooltip does not fit.
 */
public class Tooltip {

    /**
     * Only two sides are offered, unlike the library, which also places tooltips LEFT, RIGHT or
     * CENTER on the anchor.
     */
    public enum Gravity {
        TOP, BOTTOM
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public interface Callback {
        void onTooltipClose(TooltipView tooltip, boolean fromUser, boolean containsTouch);

        void onTooltipFailed(TooltipView tooltip);

        void onTooltipShown(TooltipView tooltip);

        void onTooltipHidden(TooltipView tooltip);

        void onForkClick(TooltipView tooltip);
    }

    public static class ClosePolicy {
        boolean insideClose;
        boolean insideConsume;
        boolean outsideClose;
        boolean outsideConsume;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            insideClose = close;
            insideConsume = consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outsideClose = close;
            outsideConsume = consume;
            return this;
        }
    }

    /** A gentle up-and-down float of the shown tooltip. */
    public static class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder(4, 600);

        final int radiusDp;
        final long duration;

        AnimationBuilder(int radiusDp, long duration) {
            this.radiusDp = radiusDp;
            this.duration = duration;
        }
    }

    public static class Builder {
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = new ClosePolicy();
        long showDuration;
        CharSequence text;
        boolean arrow;
        boolean overlay;
        int layoutId;
        int styleId;
        AnimationBuilder floatingAnimation;
        int actionBarSize;
        Callback callback;

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        /** The text, as HTML (the app breaks lines with &lt;br&gt;). */
        public Builder text(String text) {
            this.text = Html.fromHtml(text);
            return this;
        }

        /** The custom layouts draw their own arrow. */
        public Builder withArrow(boolean arrow) {
            // The flag is stored but no code reads it, so even the plain TextView gets no arrow,
            // unlike the library, which draws one when this is true.
            this.arrow = arrow;
            return this;
        }

        /** The app never asks for an overlay. */
        public Builder withOverlay(boolean overlay) {
            // Stored but never read: no overlay is shown even when true, unlike the library, which
            // marks the anchor with an overlay.
            this.overlay = overlay;
            return this;
        }

        public Builder withCustomView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** The custom layouts carry their own look. */
        public Builder withStyleId(int styleId) {
            // Stored but never read, so the style's colours and padding are not applied the way
            // the library applies them.
            this.styleId = styleId;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            this.floatingAnimation = animation;
            return this;
        }

        /** The tooltip is kept below the action bar of this height. */
        public Builder actionBarSize(int size) {
            this.actionBarSize = size;
            return this;
        }

        public Builder withCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static class TooltipView {

        private final Builder mBuilder;
        private final View mContent;
        private final PopupWindow mPopup;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final Runnable mTimeout = new Runnable() {
            @Override
            public void run() {
                close(false, false);
            }
        };

        TooltipView(Context context, Builder builder) {
            mBuilder = builder;
            if (builder.layoutId != 0) {
                mContent = LayoutInflater.from(context).inflate(builder.layoutId, null);
            } else {
                mContent = new TextView(context);
                mContent.setId(android.R.id.text1);
            }
            TextView text = (TextView) mContent.findViewById(android.R.id.text1);
            if (text == null) {
                text = findFirstText(mContent);
            }
            if (text != null) {
                text.setText(builder.text);
            }
            View.OnClickListener forkClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBuilder.callback != null) {
                        mBuilder.callback.onForkClick(TooltipView.this);
                    }
                    close(true, true);
                }
            };
            View fork = mContent.findViewById(android.R.id.closeButton);
            (fork != null ? fork : mContent).setOnClickListener(forkClick);
            mContent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && mBuilder.closePolicy.insideClose) {
                        close(true, true);
                    }
                    return false;
                }
            });
            mPopup = new PopupWindow(mContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopup.setBackgroundDrawable(new ColorDrawable(0));
            mPopup.setOutsideTouchable(builder.closePolicy.outsideClose);
            mPopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        if (mBuilder.closePolicy.outsideClose) {
                            close(true, false);
                        }
                        return mBuilder.closePolicy.outsideConsume;
                    }
                    return false;
                }
            });
        }

        private static TextView findFirstText(View view) {
            if (view instanceof TextView) {
                return (TextView) view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = findFirstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
            return null;
        }

        /** Shows the tooltip once its anchor is laid out in a window. */
        public void show() {
            mBuilder.anchor.post(new Runnable() {
                @Override
                public void run() {
                    showNow();
                }
            });
        }

        private void showNow() {
            View anchor = mBuilder.anchor;
            if (anchor.getWindowToken() == null || mPopup.isShowing()) {
                if (mBuilder.callback != null && !mPopup.isShowing()) {
                    mBuilder.callback.onTooltipFailed(this);
                }
                return;
            }
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
            mContent.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int x = location[0] + anchor.getWidth() / 2 - mContent.getMeasuredWidth() / 2;
            x = Math.max(0, Math.min(x, screenWidth - mContent.getMeasuredWidth()));
            int y = mBuilder.gravity == Gravity.TOP
                    ? location[1] - mContent.getMeasuredHeight()
                    : location[1] + anchor.getHeight();
            y = Math.max(y, mBuilder.actionBarSize);
            mPopup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);
            if (mBuilder.floatingAnimation != null) {
                float radius = mBuilder.floatingAnimation.radiusDp * anchor.getResources().getDisplayMetrics().density;
                Animation floating = new TranslateAnimation(0, 0, -radius, radius);
                floating.setDuration(mBuilder.floatingAnimation.duration);
                floating.setRepeatMode(Animation.REVERSE);
                floating.setRepeatCount(Animation.INFINITE);
                mContent.startAnimation(floating);
            }
            if (mBuilder.showDuration > 0) {
                mHandler.postDelayed(mTimeout, mBuilder.showDuration);
            }
            if (mBuilder.callback != null) {
                mBuilder.callback.onTooltipShown(this);
            }
        }

        /** Hides the tooltip without a user's touch. */
        public void remove() {
            close(false, false);
        }

        private void close(boolean fromUser, boolean containsTouch) {
            mHandler.removeCallbacks(mTimeout);
            if (!mPopup.isShowing()) {
                return;
            }
            mContent.clearAnimation();
            mPopup.dismiss();
            if (mBuilder.callback != null) {
                mBuilder.callback.onTooltipClose(this, fromUser, containsTouch);
                mBuilder.callback.onTooltipHidden(this);
            }
        }
    }
}
