/*
 * Draws the section titles of the location list's indexer as a vertical bar, giving each shown
 * section an equal slice of the view's height, and maps a touch's Y position back to a section. It
 * reads the indexer from the linked LocationRecyclerView's adapter on every draw and touch. Until
 * setRecyclerView is called, or while that list has no adapter, nothing is drawn and touches are
 * not consumed. The list calls invalidate on this view after each scroll, so the marked section is
 * recomputed from the first visible row.
 */
package com.loopeer.android.apps.bangtuike4android.ui.indexofscroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.loopeer.android.apps.bangtuike4android.ui.adapter.LocationAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.LocationSectionIndexer;

/**
 * The A-Z bar beside the location list. It draws the sections of the list adapter's indexer,
 * marks the one at the top of the list, and touching a section scrolls the list to its label.
 * The first positionOffset sections (the hot countries, already at the top) are left out.
 */
public class IndexScrollerRecycler extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LocationRecyclerView mRecyclerView;
    private int mPositionOffset;
    /**
     * The section last scrolled to during the current touch, so a move within the same slice does
     * not restart the smooth scroll; -1 between touches.
     */
    private int mLastSection = -1;

    public IndexScrollerRecycler(Context context) {
        this(context, null);
    }

    public IndexScrollerRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setPositionOffset(int positionOffset) {
        mPositionOffset = positionOffset;
        invalidate();
    }

    public void setRecyclerView(LocationRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        invalidate();
    }

    private LocationSectionIndexer getIndexer() {
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) return null;
        // The list's adapter must be a LocationAdapter, because the cast is unchecked.
        return ((LocationAdapter) mRecyclerView.getAdapter()).getIndexer();
    }

    private int getShownCount(LocationSectionIndexer indexer) {
        // Example: 27 sections with an offset of 1 shows 26. An offset at or above the section
        // count gives zero or less, and callers then draw nothing and ignore touches.
        return indexer == null ? 0 : indexer.getSections().length - mPositionOffset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is fixed at 24dp, resolved against the parent's spec. The height is whatever
        // the parent allows.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LocationSectionIndexer indexer = getIndexer();
        int count = getShownCount(indexer);
        if (count <= 0) return;
        // Needs a LinearLayoutManager. An empty list reports -1, and then no section is marked.
        int first = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int current = first < 0 ? -1 : indexer.getSectionForPosition(first);
        Object[] sections = indexer.getSections();
        float sectionHeight = (float) getHeight() / count;
        for (int i = 0; i < count; i++) {
            int section = i + mPositionOffset;
            mPaint.setColor(section == current ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
            // The ascent is negative, so this baseline centres the text vertically in its slice.
            // Example: a height of 520 with 26 sections gives 20px slices, and slice 3 starts at
            // 60.
            float y = sectionHeight * i + (sectionHeight - mPaint.ascent() - mPaint.descent()) / 2;
            canvas.drawText(sections[section].toString(), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LocationSectionIndexer indexer = getIndexer();
        int count = getShownCount(indexer);
        if (count <= 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: with 20px slices, y=95 gives i=4. The clamp maps a finger dragged above
                // or below the bar to the first or last shown section, and the offset then turns
                // it into an indexer section.
                int i = (int) (event.getY() / ((float) getHeight() / count));
                int section = Math.max(0, Math.min(count - 1, i)) + mPositionOffset;
                if (section != mLastSection) {
                    mLastSection = section;
                    mRecyclerView.smoothScrollToPosition(indexer.getPositionForSection(section));
                }
                return true;
            default:
                // Up or cancel clears the last section, so the next touch scrolls even if it lands
                // on the same one.
                mLastSection = -1;
                return true;
        }
    }
}
