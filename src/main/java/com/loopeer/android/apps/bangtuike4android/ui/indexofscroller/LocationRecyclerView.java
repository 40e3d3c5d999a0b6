/*
 * Keeps an optional link to the index bar and invalidates it after every scroll, so the bar
 * redraws and marks the section of the first visible row.
 */
package com.loopeer.android.apps.bangtuike4android.ui.indexofscroller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The location list. Scrolling it redraws the linked index so the current section stays marked.
 */
public class LocationRecyclerView extends RecyclerView {
    private IndexScrollerRecycler mScroller;

    public LocationRecyclerView(Context context) {
        super(context);
    }

    public LocationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroller(IndexScrollerRecycler scroller) {
        mScroller = scroller;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Stays null until setScroller is called, and until then scrolling affects nothing else.
        if (mScroller != null) {
            mScroller.invalidate();
        }
    }
}
