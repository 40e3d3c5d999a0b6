/*
 * Replaces the default smooth scroll with a LinearSmoothScroller that is built afresh for each
 * request, is aimed at the given position, and is started at once.
 */
package com.loopeer.android.apps.bangtuike4android.ui.indexofscroller;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * Smooth scrolls bring the target row to the top and take at most duration ms, however far the
 * target is.
 */
public class ScrollingLinearLayoutManager extends LinearLayoutManager {
    private final int mDuration;

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int duration) {
        super(context, orientation, reverseLayout);
        mDuration = duration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager, so the scroller knows which direction the
                // target lies in before it is laid out.
                return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Aligns the target row's top with the list's top, whether the scroll goes up or
                // down.
                return SNAP_TO_START;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Each time the scroller asks how long a distance takes, the answer is capped at
                // mDuration, so far targets do not crawl. Short distances keep the default speed.
                return Math.min(mDuration, super.calculateTimeForScrolling(dx));
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
