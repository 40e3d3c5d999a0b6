package com.loopeer.android.apps.bangtuike4android.ui.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable after each item: below it in a vertical list (orientation 1), to its right in a
 * horizontal one (0). The divider is as thick as the drawable's intrinsic height (or width).
 * shouldShowDividerAt decides per adapter position; by default every item gets one.
 */
public class DividerItemDecorationWithDrawable extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mOrientation;
    private final int mSize;
    private final int mInset;

    public DividerItemDecorationWithDrawable(Context context, int orientation, @DrawableRes int drawableRes) {
        this(ContextCompat.getDrawable(context, drawableRes), orientation, -1, 0);
    }

    /**
     * A negative size takes the drawable's own thickness. inset leaves room at the start of each
     * divider.
     */
    DividerItemDecorationWithDrawable(Drawable divider, int orientation, int size, int inset) {
        mDivider = divider;
        mOrientation = orientation;
        mInset = inset;
        mSize = size >= 0 ? size : Math.max(1, isVertical()
                ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
    }

    public boolean shouldShowDividerAt(int position, RecyclerView parent) {
        return true;
    }

    boolean shouldShow(View child, RecyclerView parent) {
        return shouldShowDividerAt(parent.getChildAdapterPosition(child), parent);
    }

    private boolean isVertical() {
        return mOrientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!shouldShow(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical()) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!shouldShow(child, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (isVertical()) {
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft() + mInset, top,
                        parent.getWidth() - parent.getPaddingRight(), top + mSize);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop() + mInset,
                        left + mSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
