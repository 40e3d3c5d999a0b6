/*
 * Lets the user choose when to start using a product and sends that choice to the server. onCreate
 * reads the task id, product id and description from the intent. It computes the earliest allowed
 * start time and shows it. Tapping the time row opens a dialog whose date picker is limited to the
 * earliest day plus two days and whose minute picker steps by 30. Confirming checks the choice
 * against earlyTime and earlyDayOfMouth and stores it in timeInMillis. Submit sends that value in
 * seconds and, once the request completes, opens the use history and finishes.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PropertyTimePickActivity extends BangTuiKeBaseActivity {
    @Bind(R.id.tv_time) TextView mTvTime;
    @Bind(R.id.rl_pick_time) RelativeLayout mRlPickTime;
    @Bind(R.id.tv_prop_during) TextView mTvPropDuring;
    @Bind(R.id.submit) Button submit;
    private String startTime;
    private String productId;
    private String productDesc;
    /**
     * Selected start time in epoch milliseconds; it starts as the earliest time and is replaced on
     * each accepted dialog choice.
     */
    private long timeInMillis;
    private Calendar initCalendar;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private Calendar mRecordCalendar;
    private int earlyDayOfMouth;
    private String taskId;
    private Date earlyTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcik_prop_time);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        parentIntent();
        // initTime must run before initView, because initView shows the startTime it computes.
        initTime();
        initView();
    }

    private void parentIntent() {
        taskId = getIntent().getStringExtra("extra_task_id");
        productId = getIntent().getStringExtra("extra_product_id");
        productDesc = getIntent().getStringExtra("extra_publish_desc");
    }

    private void initTime() {
        initCalendar = Calendar.getInstance();
        // getTime returns a separate Date, so the adjustments below change earlyTime and leave
        // initCalendar at the current moment.
        earlyTime = initCalendar.getTime();
        long time = earlyTime.getTime();
        // Before 14:00 the next slot is used: 9:10 becomes 10:30 and 9:45 becomes 11:00. From
        // 14:00 on, for example at 15:20, it becomes 11:00 the next day.
        if (earlyTime.getHours() < 14) {
            if (earlyTime.getMinutes() < 30) {
                earlyTime.setHours(earlyTime.getHours() + 1);
                earlyTime.setMinutes(30);
            } else {
                earlyTime.setHours(earlyTime.getHours() + 2);
                earlyTime.setMinutes(0);
            }
        } else {
            earlyTime.setTime(DateUtils.DAY_IN_MILLIS + time);
            earlyTime.setHours(11);
            earlyTime.setMinutes(0);
        }
        // Only seconds are cleared here; the milliseconds of the current moment remain in
        // earlyTime.
        earlyTime.setSeconds(0);
        // Only the day of month is kept, and the dialog check compares against it.
        earlyDayOfMouth = Integer.parseInt( new SimpleDateFormat("dd").format(earlyTime));
        startTime = TimeUtils.getStringFormDate(earlyTime);
        timeInMillis = earlyTime.getTime();
    }

    private void initView() {
        mTvTime.setText(startTime);
        mTvPropDuring.setText(productDesc);
    }

    @OnClick({R.id.rl_pick_time, R.id.submit})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_pick_time:
                // The date picker opens on initCalendar's date, which is the current day and not
                // the earliest day.
                showDateTimeDialog(initCalendar);
                break;
            case R.id.submit:
                // The server receives seconds: the first ten digits of a 13-digit millisecond
                // value, so 1700000000123 becomes "1700000000".
                ServiceFactory.getCommonService().useProperty(productId, taskId, String.valueOf(timeInMillis).substring(0, 10), new BaseHttpCallback() {
                    @Override
                    public void onRequestComplete(Response response) {
                        super.onRequestComplete(response);
                        Navigator.startPropertyUseHistoryActivity(PropertyTimePickActivity.this);
                        PropertyTimePickActivity.this.finish();
                    }
                });
                break;
        }
    }

    private void showDateTimeDialog(Calendar calendar) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = View.inflate(this, R.layout.dialog_date_time_view, null);
        mDatePicker = (DatePicker) view.findViewById(R.id.date_picker);
        mTimePicker = (TimePicker) view.findViewById(R.id.time_picker);
        mTimePicker.setIs24HourView(true);
        // This reads the mDatePicker field rather than its parameters, so it must run after the
        // field is assigned above.
        setDateAndTimePickerMaxAndMin(mDatePicker, mTimePicker);
        setTimePickerInterval(mTimePicker);
        Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        builder.setView(view);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mDatePicker.init(year, month, day, null);
        mTimePicker.setIs24HourView(true);
        final Dialog dialog = builder.create();
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
        // The dialog has no builder buttons; it closes only through this button's accepted path or
        // by being cancelled.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                StringBuffer sb = new StringBuffer();
                sb.append(String.format("%d-%02d-%02d",
                        mDatePicker.getYear(),
                        mDatePicker.getMonth() + 1,
                        mDatePicker.getDayOfMonth()));
                sb.append(" ");
                // The minute spinner returns indexes 0 to 3, and %2*30 maps them to minutes: index
                // 3 gives 3%2 = 1, so 30.
                sb.append(String.format("%02d:%02d", mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute() % 2 * 30));
                Log.i("timeaaaa",mDatePicker.getDayOfMonth()+"**"+earlyDayOfMouth+"**"+mTimePicker.getCurrentHour()+"**"+earlyTime.getHours());
                // Comparison is by day of month, hour and minute. A later time on the earliest day,
                // or any time on another day, is accepted.
                if (mDatePicker.getDayOfMonth()==earlyDayOfMouth&&(mTimePicker.getCurrentHour() < earlyTime.getHours()
                        || mTimePicker.getCurrentHour() == earlyTime.getHours() && mTimePicker.getCurrentMinute() % 2 * 30 < earlyTime.getMinutes())) {
                    // The toast shows the earliest day and hour so the user knows the allowed
                    // lower bound.
                    showToast(getString(R.string.select_time_message,earlyDayOfMouth,earlyTime.getHours()));
                } else {
                    // recordDateTime must run first, because it creates the mRecordCalendar read
                    // on the next line.
                    recordDateTime();
                    timeInMillis = mRecordCalendar.getTimeInMillis();
                    updateView(sb.toString());
                    dialog.dismiss();
                }
            }
        });
    }

    private void setDateAndTimePickerMaxAndMin(DatePicker date_picker, TimePicker time_picker) {
        // The date picker's lower bound is the earliest allowed moment, so days before it cannot
        // be chosen.
        mDatePicker.setMinDate(earlyTime.getTime());
        // Two days in milliseconds, which allows the earliest day and the two days after it.
        mDatePicker.setMaxDate(earlyTime.getTime() + 2 * DateUtils.DAY_IN_MILLIS);
    }

    private void updateView(String time) {
        mTvTime.setText(time);
    }

    @SuppressLint("NewApi")
    private void setTimePickerInterval(TimePicker timePicker) {
        final int TIME_PICKER_INTERVAL = 30;
        try {
            // The minute spinner is looked up by the platform's internal id through reflection. If
            // this fails, the exception is printed and the spinner keeps its stock 0–59 values,
            // which %2*30 still maps to 0 or 30.
            Class<?> classForid = Class.forName("com.android.internal.R$id");
            Field field = classForid.getField("minute");
            NumberPicker mMinuteSpinner = (NumberPicker) timePicker
                    .findViewById(field.getInt(null));
            mMinuteSpinner.setMinValue(0);
            // The interval values are listed twice, so the spinner holds both copies
            mMinuteSpinner.setMaxValue((60 / TIME_PICKER_INTERVAL) * 2 - 1);
            List<String> displayedValues = new ArrayList<String>();
            // Each loop adds "00" and "30", which gives four labels. This matches the four values
            // from 0 to 3 that setDisplayedValues needs.
            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                displayedValues.add(String.format("%02d", i));
            }
            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                displayedValues.add(String.format("%02d", i));
            }
            mMinuteSpinner.setDisplayedValues(displayedValues
                    .toArray(new String[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void recordDateTime() {
        // set with five fields leaves the current second and millisecond in place, so they carry
        // into timeInMillis.
        mRecordCalendar = Calendar.getInstance();
        // The minute spinner holds interval indexes, mapped back to 0 or 30 minutes
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and later, getHour and getMinute are used; older versions use
            // getCurrentHour and getCurrentMinute, which return the same values.
            mRecordCalendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(), mTimePicker.getHour(), mTimePicker.getMinute() % 2 * 30);
        } else {
            mRecordCalendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(), mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute() % 2 * 30);
        }
    }
}
