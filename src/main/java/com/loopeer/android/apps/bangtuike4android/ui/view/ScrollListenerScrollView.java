/*
 * ScrollView that forwards each scroll change to an optional listener, adding the vertical
 * distance moved since the previous position.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollListenerScrollView extends ScrollView {
    private OnScrollChangedListener onScrollChangedListener;

    public ScrollListenerScrollView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerScrollView(Context context) {
        super(context);
    }

    public interface OnScrollChangedListener {
        public void onScrollChanged(int l, int t, int oldl, int oldt, int dy);
    }

    public void setOnScrollListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent handler runs first, so the listener is notified after the ScrollView has
        // processed the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            // Positive when the content moves up (scrolling down), negative when it moves down.
            // For example, oldt 100 and t 130 give dy 30.
            int dy = t - oldt;
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt, dy);
        }
    }
}
