/*
 * Forwards each scroll change to a single listener, after ScrollView has handled it. A new call to
 * setOnScrollChangeListener replaces the old listener, and null stops the forwarding.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to its listener.
 */
public class WithListenerScrollView extends ScrollView {
    private OnScrollChangeListener mOnScrollChangeListener;

    public interface OnScrollChangeListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets in pixels, and oldl and oldt
         * are the previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public WithListenerScrollView(Context context) {
        super(context);
    }

    public WithListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
