/*
 * Draws a list of chart transactions as one unsmoothed line in a LineChartView that is the whole
 * item view. The constructor applies the fixed styling once: a dashed horizontal grid, outside
 * labels and no axis lines. Each bind clears the chart and builds a LineSet with at most seven x
 * labels. When there is no data, bind falls back to a flat line between the start and end labels.
 * It then picks a y step and top value from the largest value and shows the chart. The background
 * transition starts only on the first bind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import com.db.chart.Tools;
import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.ChartView;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.ChartTransaction;
import com.loopeer.android.apps.bangtuike4android.ui.view.LineChartView;

import java.util.Calendar;
import java.util.List;

public class ChartViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maximum number of x-axis labels; with more points, only every nth point is labelled.
     */
    public static final int LABEL_COUNT = 7;
    /**
     * Number of horizontal grid rows, also used to size the y step.
     */
    public static final int ROW_COUNT = 3;
    public static final String LABEL_TIME_PATTERN = "HH:mm";
    public static final String LABEL_DATE_PATTERN = "MM-dd";

    /**
     * The item view itself, cast in the constructor, so the holder needs a LineChartView whose
     * background is a TransitionDrawable.
     */
    private final LineChartView mLineChartView;
    private final int mLineColor;
    private final TransitionDrawable mBackground;

    /**
     * Set on the first bind so that the background transition starts only once per holder.
     */
    private boolean mHasLoaded;

    private int maxY;

    private boolean mSeparateByDay;
    private String mStartAt;
    private String mEndAt;

    public ChartViewHolder(View itemView) {
        super(itemView);
        mLineChartView = (LineChartView) itemView;
        Resources res = itemView.getResources();
        mLineColor = res.getColor(R.color.theme_primary);
        mBackground = ((TransitionDrawable) mLineChartView.getBackground());
        Paint gridPaint = new Paint();
        gridPaint.setColor(res.getColor(R.color.chart_grid));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
        mLineChartView.setBorderSpacing(0)
                .setXLabels(AxisController.LabelPosition.OUTSIDE)
                .setYLabels(AxisController.LabelPosition.OUTSIDE)
                .setLabelsColor(res.getColor(R.color.chart_label))
                .setXAxis(false)
                .setYAxis(false)
                .setGrid(ChartView.GridType.HORIZONTAL, ROW_COUNT, 1, gridPaint)
                .setAxisLabelsSpacing(res.getDimension(R.dimen.chart_label_spacing))
                .setFontSize(res.getDimensionPixelSize(R.dimen.text_size_small));

    }

    public void bind(List<ChartTransaction> transactions, boolean isByDay, String startAt) {
      this.mSeparateByDay = isByDay;
        // When no start is given, the first transaction's date is used in its place.
        startAt = TextUtils.isEmpty(startAt) && transactions != null && !transactions.isEmpty()
                ? transactions.get(0).date : startAt;
        // By day, the start label is characters 5 through 9 of the start string, so a non-empty
        // start must be at least ten characters long.
        this.mStartAt = isByDay ? (TextUtils.isEmpty(startAt) ? "" : startAt.substring(5, 10)) : "00:00";
        // By day, the end label is today's date in MM-dd form; otherwise the axis runs from 00:00
        // to 24:00.
        this.mEndAt = isByDay ? DateFormat.format(LABEL_DATE_PATTERN, Calendar.getInstance()).toString() : "24:00";
        if (!mHasLoaded) {
            mBackground.startTransition(0);
            mHasLoaded = true;
        }
        // Clears the previous data before the new set is added.
        mLineChartView.dismiss();
        LineSet lineSet = new LineSet();
        int labelInterval = 0;//x轴标签间隔
        int nextLabelIndex = 0;//下一个显示的标签下标
        int size = transactions != null ? transactions.size() : 0;
        float max = Float.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            ChartTransaction transaction = transactions.get(i);
            String label = "";
            // For example, with 20 points the interval is ceil(19 / 6) = 4, so points 0, 4, 8, 12
            // and 16 get labels and the rest get empty strings. With 7 or fewer points, every
            // point is labelled.
            if (i == nextLabelIndex) {
                label = transaction.getDisplayedDate(isByDay);
                if (size > LABEL_COUNT) {
                    labelInterval = (int) Math.ceil((size - 1.0) / (LABEL_COUNT - 1));
                    nextLabelIndex += labelInterval;
                } else {
                    nextLabelIndex++;
                }
            }
            // A tiny offset is added to every value; it is subtracted again below when the top of
            // the y axis is worked out.
            float value = transaction.value + 0.00001f;
            lineSet.addPoint(label, value);
            if (value > max) {
                max = value;
            }
        }
        // With no data, a flat zero line runs from the start label to the end label. It becomes a
        // single point when the start is empty or equals the end.
        if (size == 0) {
            lineSet.addPoint(mStartAt, 0);
            if (!TextUtils.isEmpty(mStartAt) && !mStartAt.equals(mEndAt)) {
                lineSet.addPoint(mEndAt, 0);
            }
            lineSet.endAt(1);
        }
        lineSet.setColor(mLineColor)
                .setThickness(Tools.fromDpToPx(1))
                .setGradientFill(new int[]{mLineColor, 0xffffff},
                        new float[]{0, mLineChartView.getHeight()})
                .setSmooth(false)
                .setDotsColor(mLineColor)
                .setDotsRadius(Tools.fromDpToPx(1));
        mLineChartView.addData(lineSet);

        // For a largest value of 10 (ignoring the offset), step is ceil(10 / 3.5) = 3. Since 10 %
        // 3 is 1, maxY rounds up to 12, giving grid lines at 0, 3, 6, 9 and 12. With no data, max
        // stays Float.MIN_VALUE, so step is 1 and maxY is 0.
        int step = (int) Math.ceil(max / (ROW_COUNT + 0.5));
        if (((int) (max - 0.00001f)) % step != 0) {
            maxY = (((int) (max - 0.00001f)) / step) * step + step;
        } else {
            maxY = (int) (max - 0.00001f);
        }
        // Axis bounds are set only for a positive step, and a top of zero is raised to 1 so the
        // axis keeps some height.
        if (step > 0) {
            mLineChartView.setAxisBorderValues(0, maxY != 0 ? maxY : 1, step);
        }
        mLineChartView.show();
    }
}
