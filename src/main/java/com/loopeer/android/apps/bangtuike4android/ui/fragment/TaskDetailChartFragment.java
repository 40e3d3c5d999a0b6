/*
 * Shows a line chart of one task's statistics over a chosen time range, together with a bottom
 * panel of today's and total figures. onCreate reads the task and chart type from the arguments
 * and works out the last moment of the task's start day. onViewCreated wraps the chart in a
 * ChartViewHolder, attaches the bottom panel if it was already given, and selects the first filter
 * tab, which sends the first request. Each tab click or picked date range calls
 * requestTaskTransactions, and its callback rebinds the chart holder. A scroll listener keeps the
 * panel pinned to the end of the scroll content, and bindBottomView may be called before or after
 * the view exists.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.laputapp.ui.BaseFragment;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.ChartTransaction;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.model.enums.ShareStatus;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskChartType;
import com.loopeer.android.apps.bangtuike4android.ui.app.DatePeriodPickerDialog;
import com.loopeer.android.apps.bangtuike4android.ui.view.LineChartView;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.ChartViewHolder;
import com.loopeer.android.apps.bangtuike4android.util.ALog;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TaskDetailChartFragment extends BaseFragment {

    /**
     * newInstance stores both argument values as Serializable, and parseArguments reads them back
     * under the same keys.
     */
    public static final String ARG_TASK = "arg_task";
    public static final String ARG_CHART_TYPE = "arg_statistic_type";

    @Bind(R.id.scroll_view)
    ScrollView mScrollView;
    @Bind(R.id.scroll_child_view)
    LinearLayout mScrollChildView;
    @Bind(R.id.chart_total)
    LineChartView mTotalChart;
    @Bind(android.R.id.empty)
    TextView mEmpty;

    private TaskService mTaskService;
    @Bind(R.id.view_switcher)
    ViewSwitcher mViewSwitcher;
    private Task mTask;
    private DatePeriodPickerDialog mDatePeriodPickerDialog;
    /**
     * Shared by the first tab, calenderAddDay and the picker, and each of them overwrites it.
     * parseArguments leaves it at 23:59:59.999 of the start day.
     */
    private Calendar mStartDateCalender;
    /**
     * Starts as the current time. Tabs two to four and the picker replace it, and the picker's
     * initial values come from it.
     */
    private Calendar mEndDateCalender = Calendar.getInstance();
    private TaskChartType mChartType;
    private List<ChartTransaction> mTodayChartTransactions;
    /**
     * Formatted end of the start day, used as the end bound of the first tab's hourly request.
     */
    private String mTaskPublishOrShareTodayEndTime;
    private ChartViewHolder mTotalChartViewHolder;
    @Bind(R.id.tv_filter_first)
    TextView tvFilterFirst;
    @Bind(R.id.tv_filter_second)
    TextView tvFilterSecond;
    @Bind(R.id.tv_filter_thrid)
    TextView tvFilterThrid;
    @Bind(R.id.tv_filter_fourth)
    TextView tvFilterFourth;
    @Bind(R.id.tv_time_desc)
    TextView tvFilterDesc;
    /**
     * Built in initFilter in tab order. updateFilterView and the custom-range handler loop over it
     * to reset highlights.
     */
    private TextView[] filterViews;
    private View mBottomView;
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener
            = new ViewTreeObserver.OnScrollChangedListener() {

        @Override
        public void onScrollChanged() {
            // The translation equals the scroll distance still left. For example, with content
            // 2000 px high, a viewport of 1200 and scrollY 300, the result is 500, so the panel
            // sits 500 px lower. At the maximum scroll of 800 it is 0 and rests in its laid-out
            // place.
            mBottomView.setTranslationY(mScrollChildView.getHeight() - mScrollView.getHeight() - mScrollView.getScrollY());
        }
    };

    /**
     * parseArguments uses the task's startTime at once, so a task with a start time that TimeUtils
     * can parse is required.
     */
    public static TaskDetailChartFragment newInstance(Task task, TaskChartType chartType) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TASK, task);
        args.putSerializable(ARG_CHART_TYPE, chartType);
        TaskDetailChartFragment f = new TaskDetailChartFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both run before any view exists. Arguments come first because init depends on nothing in
        // them, but later view setup needs the task and chart type.
        parseArguments();
        init();
    }

    /**
     * Example: a start at 10:15 becomes 23:59:59.999 of the same day. That value is formatted with
     * formatDefault04 and becomes the first tab's end bound.
     */
    private void parseArguments() {
        mTask = (Task) getArguments().getSerializable(ARG_TASK);
        mChartType = (TaskChartType) getArguments().getSerializable(ARG_CHART_TYPE);
        mStartDateCalender = TimeUtils.parseDefault(mTask.startTime);
        ALog.i(TimeUtils.formatDefault04(mStartDateCalender));
        mStartDateCalender.set(Calendar.HOUR_OF_DAY, 23);
        mStartDateCalender.set(Calendar.MINUTE, 59);
        mStartDateCalender.set(Calendar.SECOND, 59);
        mStartDateCalender.set(Calendar.MILLISECOND, 999);
        mTaskPublishOrShareTodayEndTime = TimeUtils.formatDefault04(mStartDateCalender);
        ALog.i(mTaskPublishOrShareTodayEndTime);
    }

    private void init() {
        mTaskService = ServiceFactory.getTaskService();
        mTodayChartTransactions = new ArrayList<>();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_task_detail_chart;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Makes sure the switcher shows the scroll view before the chart is filled.
        updateContentView();

        // This must come before initFilter, because the request initFilter sends binds its result
        // into this holder.
        mTotalChartViewHolder = new ChartViewHolder(mTotalChart);
        // Handles the case where bindBottomView ran before the view existed. With no panel set,
        // the scroll listener is removed instead.
        bindBottomViewInternal();

        initFilter();
    }

    /**
     * Tab labels depend on whether the task is the user's own. The first tab is highlighted, and
     * an hourly request runs from the task start to the end of its first day.
     */
    private void initFilter() {
        filterViews = new TextView[]{tvFilterFirst, tvFilterSecond, tvFilterThrid, tvFilterFourth};
        if (mTask.isMyTask()) {
            tvFilterFirst.setText(R.string.chart_time_publish_day);
            tvFilterDesc.setText(R.string.chart_desc_publish_day);
        } else {
            tvFilterFirst.setText(R.string.chart_time_share_day);
            tvFilterDesc.setText(R.string.chart_desc_share_day);
        }
        updateFilterView(tvFilterFirst);
        requestTaskTransactions(false, mTask.startTime, mTaskPublishOrShareTodayEndTime);

    }

    public void updateContentView() {
        showContentView();
    }

    private boolean shareSuccess() {
        return mTask.isTakeTask() && mTask.shareStatus == ShareStatus.VERIFY_SUCCESS;
    }

    /**
     * When there is no share status it falls back to the server_busy text. It advances the
     * switcher only from the scroll view, so a second call does not wrap back to the content.
     */
    public void showEmptyView() {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(mEmpty, 0, R.drawable.ic_empty, 0, 0);
        if (mTask.shareStatus == null) {
            mEmpty.setText(R.string.server_busy);
        } else {
            mEmpty.setText(mTask.shareStatus.getName());
        }
        if (mViewSwitcher.getCurrentView().getId() == R.id.scroll_view) {
            mViewSwitcher.showNext();
        }
    }

    /**
     * isDay chooses "day" or "hour" granularity. The callback passes the response data, the same
     * flag and the task start to the chart holder, which turns them into the plotted line.
     */
    private void requestTaskTransactions(final boolean isDay, String startTime, String endTime) {
        mTaskService.getTaskChartList(mTask.id,
                isDay ? "day" : "hour",
                mChartType.toString(),
                startTime,
                endTime,
                new BaseHttpCallback<List<ChartTransaction>>() {
                    @Override
                    public void onRequestComplete(Response<List<ChartTransaction>> response) {
                        super.onRequestComplete(response);
                        mTotalChartViewHolder.bind(response.mData, isDay, mTask.startTime);
                    }
                });
    }


    /**
     * The id check makes a repeat call do nothing instead of switching away from the content.
     */
    public void showContentView() {
        if (mViewSwitcher.getCurrentView().getId() == R.id.layout_empty) {
            mViewSwitcher.showPrevious();
        }
    }

    /**
     * Every case sends a request and updates the description text. The four tabs also move the
     * highlight, while the button opens the range picker.
     */
    @OnClick({R.id.tv_filter_fourth, R.id.tv_filter_first, R.id.tv_filter_second, R.id.tv_filter_thrid, R.id.btn_filter})
    void onFilterClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter_first:
                requestTaskTransactions(false, mTask.startTime, mTaskPublishOrShareTodayEndTime);
                updateFilterView((TextView) v);
                if (mTask.isMyTask()) {
                    tvFilterDesc.setText(R.string.chart_desc_publish_day);
                } else {
                    tvFilterDesc.setText(R.string.chart_desc_share_day);
                }
                break;
            // calenderAddDay(8) puts both calendars 8 days after the task start. A task starting
            // on day 1 of a month therefore gets a daily chart from its start up to day 9.
            case R.id.tv_filter_second:
                calenderAddDay(8);
                requestTaskTransactions(true, mTask.startTime, TimeUtils.formatDefault03(mEndDateCalender));
                updateFilterView((TextView) v);
                if (mTask.isMyTask()) {
                    tvFilterDesc.setText(R.string.chart_desc_publish_seven_day);
                } else {
                    tvFilterDesc.setText(R.string.chart_desc_share_seven_day);
                }
                break;
            // Same as the second tab, but with an offset of 15 days, so a start on day 1 ends on
            // day 16.
            case R.id.tv_filter_thrid:
                calenderAddDay(15);
                requestTaskTransactions(true, mTask.startTime, TimeUtils.formatDefault03(mEndDateCalender));
                updateFilterView((TextView) v);
                if (mTask.isMyTask()) {
                    tvFilterDesc.setText(R.string.chart_desc_publish_fourteen_day);
                } else {
                    tvFilterDesc.setText(R.string.chart_desc_share_fourteen_day);
                }
                break;
            case R.id.tv_filter_fourth:
                if (mTask.isMyTask()) {
                    tvFilterDesc.setText(R.string.chart_desc_publish_today);
                } else {
                    tvFilterDesc.setText(R.string.chart_desc_share_today);
                }
                // The end calendar is reset to now, and the hourly request starts at that
                // formatted date with no end bound. The start calendar is left unchanged.
                mEndDateCalender = Calendar.getInstance();
                requestTaskTransactions(false, TimeUtils.formatDefault03(mEndDateCalender), null);
                updateFilterView((TextView) v);
                break;
            case R.id.btn_filter:
                // The dialog is created once and reused. Its maximum date is fixed at the moment
                // of creation, and it is seeded from the current calendars.
                if (mDatePeriodPickerDialog == null) {
                    mDatePeriodPickerDialog = new DatePeriodPickerDialog.Builder(getContext())
                            .setOnDatePeriodPickedListener(new DatePeriodPickerDialog.OnDatePeriodPickedListener() {
                                @Override
                                public void onDatePeriodPicked(DatePeriodPickerDialog dialog, int startYear, int startMonthOfYear, int startDayOfMonth, int endYear, int endMonthOfYear, int endDayOfMonth) {
                                    // Calendar.set(year, month, day) keeps the existing
                                    // time-of-day fields. The month is zero-based, the same way
                                    // updateDataPicker passes it to the dialog.
                                    mStartDateCalender.set(startYear, startMonthOfYear, startDayOfMonth);
                                    mEndDateCalender.set(endYear, endMonthOfYear, endDayOfMonth);
                                    // Daily granularity is used when the years differ or the
                                    // day-of-year gap is more than 1. Example: day 10 to day 11
                                    // gives a gap of 1 and an hourly chart. Day 10 to day 12 gives
                                    // a gap of 2 and a daily chart.
                                    requestTaskTransactions(mEndDateCalender.get(Calendar.YEAR) != mStartDateCalender.get(Calendar.YEAR) ||
                                            mEndDateCalender.get(Calendar.DAY_OF_YEAR) - mStartDateCalender.get(Calendar.DAY_OF_YEAR) > 1,
                                            TimeUtils.formatDefault03(mStartDateCalender),
                                            TimeUtils.formatDefault03(mEndDateCalender));

                                    // Every tab is un-highlighted because a custom range matches
                                    // none of them.
                                    for (int i = 0; i < filterViews.length; i++) {
                                        filterViews[i].setBackgroundColor(getResources().getColor(R.color.windowBackground));
                                        filterViews[i].setTextColor(getResources().getColor(R.color.text_color_primary));
                                    }
                                    tvFilterDesc.setText(TimeUtils.formatDefault04(mStartDateCalender) + "~" + TimeUtils.formatDefault04(mEndDateCalender));
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // On cancel, the dialog is reset to the calendars in use, so
                                    // abandoned picks are not shown the next time it opens.
                                    updateDataPicker();
                                }
                            })
                            .setMaxDate(Calendar.getInstance().getTimeInMillis())
                            .create();
                    updateDataPicker();
                }
                mDatePeriodPickerDialog.show();
                break;
        }
    }

    /**
     * The start is reparsed from the task each time, so offsets do not add up across clicks. The
     * end is a clone, so later changes to one calendar leave the other alone.
     */
    private void calenderAddDay(int i) {
        mStartDateCalender = TimeUtils.parseDefault(mTask.startTime);
        mStartDateCalender.add(Calendar.DAY_OF_MONTH, i);
        mEndDateCalender = (Calendar) mStartDateCalender.clone();
    }

    /**
     * Resets every other tab to the plain colours and highlights v. v is highlighted even if it is
     * not in filterViews.
     */
    private void updateFilterView(TextView v) {
        for (int i = 0; i < filterViews.length; i++) {
            if (filterViews[i] != v) {
                filterViews[i].setBackgroundColor(getResources().getColor(R.color.windowBackground));
                filterViews[i].setTextColor(getResources().getColor(R.color.text_color_primary));
            }
        }
        v.setBackgroundColor(getResources().getColor(R.color.theme_primary));
        v.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Needs the dialog to exist, and both callers run only after it has been created.
     */
    private void updateDataPicker() {
        mDatePeriodPickerDialog.updateDate(
                mStartDateCalender.get(Calendar.YEAR),
                mStartDateCalender.get(Calendar.MONTH),
                mStartDateCalender.get(Calendar.DAY_OF_MONTH),
                mEndDateCalender.get(Calendar.YEAR),
                mEndDateCalender.get(Calendar.MONTH),
                mEndDateCalender.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * A panel given before the view exists is stored and applied in onViewCreated. Passing null
     * once the view exists removes the scroll listener.
     */
    public void bindBottomView(View bottomView) {
        mBottomView = bottomView;
        if (getView() != null) {
            bindBottomViewInternal();
        }
    }

    private void bindBottomViewInternal() {
        if (mBottomView != null) {
            BottomViewHolder bottomViewHolder = new BottomViewHolder(mBottomView);
            bottomViewHolder.bind(mTask);

            // The post waits until the panel has been laid out so that getHeight is real. The
            // bottom padding lets the last content scroll clear of the panel.
            mBottomView.post(new Runnable() {

                @Override
                public void run() {
                    mScrollChildView.setPadding(0, 0, 0, mBottomView.getHeight());
                    mScrollChildView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Running after the padding pass, this changes the scroll position to
                            // 1 px, which fires the scroll listener and places the panel for the
                            // first time.
                            mScrollView.setScrollY(1);
                        }
                    });
                }
            });

            mScrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);

        } else {
            mScrollView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        }
    }

    /**
     * Inner class because bind reads the fragment's mChartType and calls getString.
     */
    class BottomViewHolder {

        @Bind(R.id.text_today_num)
        TextView mTextTodayNum;
        @Bind(R.id.layout_today)
        LinearLayout mLayoutToday;
        @Bind(R.id.text_total_num)
        TextView mTextTotalNum;
        @Bind(R.id.layout_total)
        LinearLayout mLayoutTotal;
        @Bind(R.id.text_today_desc)
        TextView mTextTodayDesc;
        @Bind(R.id.text_total_desc)
        TextView mTextTotalDesc;

        BottomViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Own tasks cover READ, SHARE, EXPOSURE, CREDIT_USE and BROWSE, and other tasks cover READ
         * and CREDIT_GET. Any other pairing leaves both values null, so the numbers show empty.
         * Credit totals go through StringUtils.formatDouble, while counts use String.valueOf.
         */
        public void bind(Task task) {
            String todayNum = null;
            String totalNum = null;
            if (task.isMyTask()) {
                switch (mChartType) {
                    case READ:
                        todayNum = task.todayReadCount;
                        totalNum = String.valueOf(task.readCount);
                        break;
                    case SHARE:
                        todayNum = task.todayShareCount;
                        totalNum = String.valueOf(task.shareCount);
                        break;
                    case EXPOSURE:
                        todayNum = task.todayExposureCount;
                        totalNum = String.valueOf(task.exposureCount);
                        break;
                    case CREDIT_USE:
                        todayNum = task.todayCreditUsed;
                        totalNum = StringUtils.formatDouble(task.creditUsed);
                        break;
                    case BROWSE:
                        todayNum = task.todayBrowseCount;
                        totalNum = String.valueOf(task.browseCount);
                        break;
                }
            } else {
                switch (mChartType) {
                    case READ:
                        todayNum = task.userTodayReadCount;
                        totalNum = String.valueOf(task.shareReadCount);
                        break;
                    case CREDIT_GET:
                        todayNum = task.todayCreditGet;
                        totalNum = StringUtils.formatDouble(task.alreadyGetCredit);
                        break;
                }
            }
            mTextTodayNum.setText(todayNum);
            mTextTotalNum.setText(totalNum);
            // Both labels put the chart type's name into string resources.
            mTextTodayDesc.setText(getString(R.string.today_data, mChartType.getName()));
            mTextTotalDesc.setText(getString(R.string.total_data, mChartType.getName()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound as soon as the root view exists, so they are set before onViewCreated
        // uses them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removed before unbind while mScrollView is still set. Unbinding would null it, and the
        // listener would then read null views.
        mScrollView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        super.onDestroyView();
        // Unbinding nulls every bound view field. Code that runs after this, such as posted
        // runnables or callbacks, sees null views.
        ButterKnife.unbind(this);
    }
}
