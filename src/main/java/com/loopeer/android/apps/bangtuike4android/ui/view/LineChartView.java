/*
 * Wraps the chart library's line chart and records every grid and threshold setting passed through
 * its setters. Each override stores its arguments and sets a flag, then delegates to the parent.
 * onAttachedToWindow replays the recorded settings on every attach, in a fixed order: grid, then
 * label threshold, then value threshold.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.db.chart.view.ChartView;

public class LineChartView extends com.db.chart.view.LineChartView {
    private Paint mGridPaint;
    /**
     * Null means no grid setter has run, so no grid is replayed.
     */
    private GridType mGridType;
    private int mGridRows;
    private int mGridColumns;
    /**
     * Once true it stays true. After that, the replay always uses the rows-and-columns overload,
     * even if the two-argument setGrid was called later. In that case it combines the newer type
     * and paint with the older row and column counts.
     */
    private boolean mGridRowColumnSet;

    private int mStartLabel;
    private int mEndLabel;
    private float mStartValue;
    private float mEndValue;
    private boolean mHasThresholdLabel;
    private boolean mHasThresholdValue;
    /**
     * Shared by both threshold setters; whichever ran last supplies the paint used for both
     * replays.
     */
    private Paint mThresholdPaint;

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The overridden setters below run again during the replay; they only re-store the same values
     * before delegating.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mGridType != null) {
            if (mGridRowColumnSet) {
                setGrid(mGridType, mGridRows, mGridColumns, mGridPaint);
            } else {
                setGrid(mGridType, mGridPaint);
            }
        }
        if (mHasThresholdLabel) setLabelThreshold(mStartLabel, mEndLabel, mThresholdPaint);
        if (mHasThresholdValue) setValueThreshold(mStartValue, mEndValue, mThresholdPaint);
    }

    @Override
    public ChartView setGrid(GridType aType, Paint aPaint) {
        mGridType = aType;
        mGridPaint = aPaint;
        return super.setGrid(aType, aPaint);
    }

    @Override
    public ChartView setGrid(GridType aType, int aRows, int aColumns, Paint aPaint) {
        mGridRowColumnSet = true;
        mGridType = aType;
        mGridRows = aRows;
        mGridColumns = aColumns;
        mGridPaint = aPaint;
        return super.setGrid(aType, aRows, aColumns, aPaint);
    }

    @Override
    public ChartView setLabelThreshold(int aStartLabel, int aEndLabel, Paint aPaint) {
        mHasThresholdLabel = true;
        mStartLabel = aStartLabel;
        mEndLabel = aEndLabel;
        mThresholdPaint = aPaint;
        return super.setLabelThreshold(aStartLabel, aEndLabel, aPaint);
    }

    @Override
    public ChartView setValueThreshold(float aStartValue, float aEndValue, Paint aPaint) {
        mHasThresholdValue = true;
        mStartValue = aStartValue;
        mEndValue = aEndValue;
        mThresholdPaint = aPaint;
        return super.setValueThreshold(aStartValue, aEndValue, aPaint);
    }
}
