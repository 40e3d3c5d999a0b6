/*
 * Shows transaction statistics for one TaskStatisticType as a line chart above a paged list of
 * detail transactions. onCreate binds the views and reads the intent, which sets the title and the
 * filter-button visibility. It then creates the account service and chart holder and requests
 * today's hourly chart. Each filter label sets mStartTime, mEndTime and an hour-or-day granularity
 * before calling requestTransactions, whose callback draws the reply through ChartViewHolder. The
 * date-period dialog rewrites mStartDate and mEndDate, refreshes the paged list and requests the
 * chart for the picked range; list requests read the calendars, while chart requests read the
 * string copies.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.laputapp.ui.PagedRecyclerActivity;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.ChartTransaction;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatisticType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TransactionChartAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.app.DatePeriodPickerDialog;
import com.loopeer.android.apps.bangtuike4android.ui.view.LineChartView;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.ChartViewHolder;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

public class TransactionChartActivity extends PagedRecyclerActivity<DetailTransaction> {
    /**
     * Bound fields are package-private because the generated binder assigns them directly; they
     * are null until ButterKnife.bind in onCreate and again after unbind in onDestroy.
     */
    @Bind(R.id.chart)
    LineChartView mChart;

    @Bind(R.id.btn_filter)
    ImageButton mBtnFilter;

    private ChartViewHolder mChartViewHolder;

    private TaskStatisticType mStatisticType;

    /**
     * Defaults to true when the extra is absent; true hides the date-period button and makes list
     * requests carry date bounds.
     */
    private boolean mIsViewToday;
    private boolean mShowSwitchMenu;
    private boolean mHomeAsFinish;

    private AccountService mAccountService;

    private Calendar mStartDate = Calendar.getInstance();
    private Calendar mEndDate;
    private DatePeriodPickerDialog mDatePeriodPickerDialog;

    private String mTodayTime;
    private String mStartTime;
    private String mEndTime;
    private Calendar mChangeDate;

    {
        // Runs at construction, before onCreate. mStartDate becomes today's midnight
        // (00:00:00.000) and mEndDate the last millisecond of that day (23:59:59.999), by adding
        // one day and then subtracting one millisecond. mTodayTime is set only here, so the end
        // bound used by the preset filters stays the day the activity was created. mEndTime starts
        // null.
        mStartDate.set(Calendar.HOUR_OF_DAY, 0);
        mStartDate.set(Calendar.SECOND, 0);
        mStartDate.set(Calendar.MINUTE, 0);
        mStartDate.set(Calendar.MILLISECOND, 0);
        mTodayTime = TimeUtils.formatDefault04(mStartDate);
        mStartTime = mTodayTime;
        mEndDate = (Calendar) mStartDate.clone();
        mEndDate.add(Calendar.DATE, 1);
        mEndDate.add(Calendar.MILLISECOND, -1);
        mChangeDate = (Calendar) mStartDate.clone();
    }

    @Bind(R.id.tv_filter_first)
    TextView tvFilterFirst;
    @Bind(R.id.tv_filter_second)
    TextView tvFilterSecond;
    @Bind(R.id.tv_filter_thrid)
    TextView tvFilterThrid;
    @Bind(R.id.tv_filter_fourth)
    TextView tvFilterFourth;
    @Bind(R.id.tv_filter_fifth)
    TextView tvFilterFifth;
    @Bind(R.id.tv_filter_sixth)
    TextView tvFilterSixth;
    /**
     * The six filter labels in display order, built in init and walked to clear or set the
     * highlight.
     */
    private TextView[] filterViews;

    private boolean mIsHome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before parseIntent, which sets mBtnFilter's visibility, and before
        // init, which wraps mChart.
        ButterKnife.bind(this);
        parseIntent();
        init();
        // Must follow init, because the request needs mAccountService and the reply needs
        // mChartViewHolder.
        getChartData();
    }

    // 初始化图表数据
    private void getChartData() {
        // Highlights the first label to match the state the initializer left: start at today's
        // midnight, no end bound, hourly points, the same values onFilterClick sets for that
        // label.
        tvFilterFirst.setBackgroundColor(getResources().getColor(R.color.theme_primary));
        tvFilterFirst.setTextColor(getResources().getColor(R.color.white));
        final boolean isDay = false;
        requestTransactions(isDay);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Ignores the requested id and always inflates this activity's layout, so the ids bound
        // later are present whatever id the caller passes.
        super.setContentView(R.layout.activity_transaction_chart);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mStatisticType = (TaskStatisticType) intent.getSerializableExtra("extra_task_statistic_type");
        mIsViewToday = intent.getBooleanExtra("extra_is_view_today", true);
        mShowSwitchMenu = intent.getBooleanExtra("extra_show_switch_menu", false);
        // mIsHome must be read before setupTitle, which picks between title strings by it.
        mIsHome = intent.getBooleanExtra("extra_is_home", false);
        setupTitle();
        //按天图表隐藏日期过滤按钮
        if(mIsViewToday){
            mBtnFilter.setVisibility(View.INVISIBLE);
        }else {
            mBtnFilter.setVisibility(View.VISIBLE);
        }
    }

    private void setupTitle() {
        StringBuilder title = new StringBuilder();
        if (mIsViewToday) {
            title.append(getString(R.string.label_today));

            // Switching on a null mStatisticType throws NullPointerException, so the intent must
            // carry the type extra.
            switch (mStatisticType) {
                case FINISH_TASK:
                    title.append(getString(R.string.task_finish_task));
                    break;
                case CREDIT_USED:
                    if (mIsHome) {
                        title.append(getString(R.string.task_credit_used));
                    } else {
                        title.append(getString(R.string.use_credits_point));
                    }
                    break;
                case CREDIT_GET:
                    if (mIsHome) {
                        title.append(getString(R.string.task_credit_get));
                    } else {
                        title.append(getString(R.string.get_credits_point));
                    }
                    break;
                case READ_GET:
                    title.append(getString(R.string.task_read_get));
                    break;
                case SHARE_GET:
                    title.append(getString(R.string.task_share_get));
                    break;
                case SHARE_READ:
                    title.append(getString(R.string.task_share_read));
                    break;
            }
        } else {
            // Outside today mode only the two credit types get a title; any other type leaves the
            // title empty.
            switch (mStatisticType) {
                case CREDIT_USED:
                    title.append(getString(R.string.all_use_credits_point));
                    break;
                case CREDIT_GET:
                    title.append(getString(R.string.all_get_credits_point));
                    break;
            }
        }
        setTitle(title.toString());
    }

    private void init() {
        // setHomeAsFinish records the flag only when an action bar exists; without one
        // mHomeAsFinish stays false and the home item falls to the superclass.
        setHomeAsFinish(true);
        mAccountService = ServiceFactory.getAccountService();
        mChartViewHolder = new ChartViewHolder(mChart);
        filterViews = new TextView[]{tvFilterFirst, tvFilterSecond, tvFilterThrid, tvFilterFourth, tvFilterFifth, tvFilterSixth};
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected RecyclerViewAdapter<DetailTransaction> createRecyclerViewAdapter() {
        // Passes true for range mode when not viewing today, the start calendar's toString text,
        // and whether the type is CREDIT_USED.
        return new TransactionChartAdapter(this, !mIsViewToday, mStartDate.toString(), TaskStatisticType.CREDIT_USED.equals(mStatisticType));
    }

    @Override
    public Object getKeyForData(DetailTransaction data) {
        // Rows are keyed by creation time, so two transactions with the same createdAt share one
        // key.
        return data.createdAt;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // Called by the paged base class with page and size strings. Both bounds go to the service
        // only in today mode; otherwise it receives nulls, so a picked range does not reach the
        // list request. Results are delivered to getDataLoader.
        String startDate = TimeUtils.formatDefault(mStartDate);
        String endDate = TimeUtils.formatDefault(mEndDate);
        mAccountService.getDetailTransactions(
                mStatisticType,
                mIsViewToday ? startDate : null,
                mIsViewToday ? endDate : null,
                page,
                pageSize,
                getDataLoader()
        );
    }

    /**
     * Asks for hourly buckets when isDay is false and daily ones when true, using the current
     * mStartTime and mEndTime, either of which may be null.
     */
    private void requestTransactions(final boolean isDay) {
        mAccountService.getChartTransactionsList(
                mStatisticType,
                isDay ? "day" : "hour",
                mStartTime,
                mEndTime,
                new BaseHttpCallback<List<ChartTransaction>>() {
                    @Override
                    public void onRequestComplete(Response<List<ChartTransaction>> response) {
                        super.onRequestComplete(response);
                        // mStartTime is read when the reply arrives, not when the request was
                        // sent, so a filter tapped in between changes the start handed to the
                        // chart; isDay is the value captured for this request.
                        mChartViewHolder.bind(response.mData, isDay, mStartTime);
                    }
                });
    }

    public void setHomeAsFinish(boolean homeAsFinish) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsFinish);
            this.mHomeAsFinish = homeAsFinish;
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The analytics SDK is told of the selection first and of the result in each branch.
        VdsAgent.onOptionsItemSelected(this, item);
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Without the flag the home case falls through to default, so the superclass
                // handles it.
                if (mHomeAsFinish) {
                    finish();
                    result = true;
                    VdsAgent.handleClickResult(new Boolean(true));
                    break;
                }
            default:
                result = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(result));
                break;
        }
        return result;
    }

    @OnClick({R.id.btn_filter, R.id.tv_filter_first, R.id.tv_filter_second, R.id.tv_filter_thrid, R.id.tv_filter_fourth, R.id.tv_filter_fifth, R.id.tv_filter_sixth})
    public void onFilterClick(View v) {
        boolean isDay;
        switch (v.getId()) {
            case R.id.tv_filter_first:

                // Today: from midnight with no end bound, in hourly buckets.
                mStartTime = mTodayTime;
                mEndTime = null;
                isDay = false;
                requestTransactions(isDay);
                updateFilterView((TextView) v);
                break;
            case R.id.tv_filter_second:
                // Each preset clones mStartDate, so offsets never pile up. For example, with
                // mStartDate at midnight on the 10th, this gives the 9th's midnight as the start
                // and the formatted mTodayTime as the end, in hourly buckets.
                mChangeDate = (Calendar) mStartDate.clone();
                mChangeDate.add(Calendar.DATE, -1);
                mStartTime = TimeUtils.formatDefault04(mChangeDate);
                mEndTime = mTodayTime;
                isDay = false;
                requestTransactions(isDay);
                updateFilterView((TextView) v);
                break;
            case R.id.tv_filter_thrid:
                mChangeDate = (Calendar) mStartDate.clone();
                mChangeDate.add(Calendar.DATE, -7);
                mStartTime = TimeUtils.formatDefault04(mChangeDate);
                mEndTime = mTodayTime;
                // Seven, fourteen and twenty-eight days back switch to daily buckets; the end
                // stays mTodayTime.
                isDay = true;
                requestTransactions(isDay);
                updateFilterView((TextView) v);
                break;
            case R.id.tv_filter_fourth:
                mChangeDate = (Calendar) mStartDate.clone();
                mChangeDate.add(Calendar.DATE, -14);
                mStartTime = TimeUtils.formatDefault04(mChangeDate);
                mEndTime = mTodayTime;
                isDay = true;
                requestTransactions(isDay);
                updateFilterView((TextView) v);
                break;
            case R.id.tv_filter_fifth:
                mChangeDate = (Calendar) mStartDate.clone();
                mChangeDate.add(Calendar.DATE, -28);
                mStartTime = TimeUtils.formatDefault04(mChangeDate);
                mEndTime = mTodayTime;
                isDay = true;
                requestTransactions(isDay);
                updateFilterView((TextView) v);
                break;
            case R.id.tv_filter_sixth:
                // Both bounds null with daily buckets, so the range is left to the service.
                mStartTime = null;
                mEndTime = null;
                isDay = true;
                requestTransactions(isDay);
                updateFilterView((TextView) v);
                break;
            case R.id.btn_filter:
                // The dialog is built once and reused; its maximum date is mEndDate as it stood on
                // the first tap.
                if (null == mDatePeriodPickerDialog) {
                    mDatePeriodPickerDialog = new DatePeriodPickerDialog.Builder(this)
                            .setOnDatePeriodPickedListener(new DatePeriodPickerDialog.OnDatePeriodPickedListener() {
                                @Override
                                public void onDatePeriodPicked(DatePeriodPickerDialog dialog, int startYear, int startMonthOfYear, int startDayOfMonth, int endYear, int endMonthOfYear, int endDayOfMonth) {
                                    // Only year, month and day change, so the times from the
                                    // initializer stay: 00:00:00.000 for the start and
                                    // 23:59:59.999 for the end. Months go straight into
                                    // Calendar.set, using the zero-based numbering that
                                    // updateDataPicker reads back from Calendar.MONTH.
                                    mStartDate.set(startYear, startMonthOfYear, startDayOfMonth);
                                    mEndDate.set(endYear, endMonthOfYear, endDayOfMonth);
                                    // Reloads the paged list; the loop below then clears every
                                    // label's highlight, since no preset matches a picked range.
                                    onRefresh();
                                    for (int i = 0; i < filterViews.length; i++) {
                                        filterViews[i].setBackgroundColor(getResources().getColor(R.color.windowBackground));
                                        filterViews[i].setTextColor(getResources().getColor(R.color.text_color_primary));
                                    }
                                    boolean isDay = true;
                                    mStartTime = TimeUtils.formatDefault04(mStartDate);
                                    mEndTime = TimeUtils.formatDefault04(mEndDate);
                                    // Hourly buckets only for a span of at most one day within one
                                    // year. Start day 100 and end day 101 give a difference of 1,
                                    // so hourly; end day 102 gives 2, so daily. A range crossing
                                    // into the next year is always daily.
                                    if (mEndDate.get(Calendar.YEAR) == mStartDate.get(Calendar.YEAR) && mEndDate.get(Calendar.DAY_OF_YEAR) - mStartDate.get(Calendar.DAY_OF_YEAR) <= 1) {
                                        isDay = false;
                                    }
                                    requestTransactions(isDay);
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // A cancel puts the stored dates back into the dialog, so
                                    // unconfirmed edits do not show on the next open.
                                    updateDataPicker();
                                }
                            })
                            .setMaxDate(mEndDate.getTimeInMillis())
                            .create();
                }
                mDatePeriodPickerDialog.show();
                break;
        }
    }

    private void updateDataPicker() {
        mDatePeriodPickerDialog.updateDate(mStartDate.get(Calendar.YEAR), mStartDate.get(Calendar.MONTH), mStartDate.get(Calendar.DAY_OF_MONTH),
                mEndDate.get(Calendar.YEAR), mEndDate.get(Calendar.MONTH), mEndDate.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the two credit types are reported to Umeng; onPause ends the same pages with the
        // same case split, and the two switches must stay in step so every started page is ended.
        switch (mStatisticType) {
            case CREDIT_USED:
                MobclickAgent.onPageStart(ActionUtils.USED_CREDIT);
                break;
            case CREDIT_GET:
                MobclickAgent.onPageStart(ActionUtils.RECEIVED_CREDIT);
                break;
        }

    }

    private void updateFilterView(TextView v) {
        for (int i = 0; i < filterViews.length; i++) {
            // Compares by reference, resetting every other label to the plain colors before
            // highlighting the tapped one.
            if (filterViews[i] != v) {
                filterViews[i].setBackgroundColor(getResources().getColor(R.color.windowBackground));
                filterViews[i].setTextColor(getResources().getColor(R.color.text_color_primary));
            }
        }
        v.setBackgroundColor(getResources().getColor(R.color.theme_primary));
        v.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onPause() {
        super.onPause();
        switch (mStatisticType) {
            case CREDIT_USED:
                MobclickAgent.onPageEnd(ActionUtils.USED_CREDIT);
                break;
            case CREDIT_GET:
                MobclickAgent.onPageEnd(ActionUtils.RECEIVED_CREDIT);
                break;
        }
    }
}
