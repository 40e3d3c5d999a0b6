/*
 * Wraps an AlertDialog holding two DatePickers, one for the start and one for the end of a period,
 * and reports both dates through a listener when confirm is pressed. The nested Builder collects
 * the listener, the cancel listener and optional date bounds. Its create method then builds the
 * dialog and applies the bounds to both pickers.
 */
package com.loopeer.android.apps.bangtuike4android.ui.app;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.R;

public class DatePeriodPickerDialog {

    private final AlertDialog mDialog;
    private DatePicker mStartDatePicker;
    private DatePicker mEndDatePicker;

    /**
     * Without a pick listener no positive button is set, so the dialog offers no confirm action.
     */
    public DatePeriodPickerDialog(Context context,
                                  final OnDatePeriodPickedListener onDatePeriodPickedListener,
                                  DialogInterface.OnCancelListener onCancelListener) {
        View view = View.inflate(context, R.layout.dialog_date_period_picker, null);
        mStartDatePicker = (DatePicker)view.findViewById(R.id.start_date_picker);
        mEndDatePicker = (DatePicker)view.findViewById(R.id.end_date_picker);

        mDialog = new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(R.string.common_confirm, onDatePeriodPickedListener != null ? new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports the click to the GrowingIO agent, then reads all six values from
                        // the pickers at click time, with months zero-based as DatePicker returns
                        // them.
                        VdsAgent.onClick(this, dialog, which);
                        onDatePeriodPickedListener.onDatePeriodPicked(
                                DatePeriodPickerDialog.this,
                                mStartDatePicker.getYear(), mStartDatePicker.getMonth(), mStartDatePicker.getDayOfMonth(),
                                mEndDatePicker.getYear(), mEndDatePicker.getMonth(), mEndDatePicker.getDayOfMonth()
                        );
                    }
                } : null)
                .setOnCancelListener(onCancelListener)
                .create();
    }

    public void show() {
        mDialog.show();
    }

    /**
     * The same lower bound, in epoch milliseconds, applies to both pickers; setMaxDate does the
     * same for the upper bound.
     */
    public void setMinDate(long minDate) {
        mStartDatePicker.setMinDate(minDate);
        mEndDatePicker.setMinDate(minDate);
    }

    public void setMaxDate(long maxDate) {
        mStartDatePicker.setMaxDate(maxDate);
        mEndDatePicker.setMaxDate(maxDate);
    }

    /**
     * Month arguments are zero-based, matching DatePicker.updateDate.
     */
    public void updateDate(int startYear, int startMonthOfYear, int startDayOfMonth,
                           int endYear, int endMonthOfYear, int endDayOfMonth) {
        mStartDatePicker.updateDate(startYear, startMonthOfYear, startDayOfMonth);
        mEndDatePicker.updateDate(endYear, endMonthOfYear, endDayOfMonth);
    }

    public interface OnDatePeriodPickedListener {
        void onDatePeriodPicked(DatePeriodPickerDialog dialog,
                                int startYear, int startMonthOfYear, int startDayOfMonth,
                                int endYear, int endMonthOfYear, int endDayOfMonth);
    }

    public static class Builder {
        private final Context mContext;
        DatePeriodPickerDialog.OnDatePeriodPickedListener mOnDatePeriodPickedListener;
        DialogInterface.OnCancelListener mOnCancelListener;
        /**
         * Boxed so that an unset bound stays null and create skips it.
         */
        private Long mMinDate;
        private Long mMaxDate;
        
        public Builder(Context context) {
            mContext = context;
        }

        public Builder setOnDatePeriodPickedListener(OnDatePeriodPickedListener onDatePeriodPickedListener) {
            mOnDatePeriodPickedListener = onDatePeriodPickedListener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setMinDate(long minDate) {
            mMinDate = minDate;
            return this;
        }

        public Builder setMaxDate(long maxDate) {
            mMaxDate = maxDate;
            return this;
        }

        /**
         * Bounds are applied after construction because the pickers exist only once the dialog's
         * view has been inflated.
         */
        public DatePeriodPickerDialog create() {
            DatePeriodPickerDialog datePickerDialog = new DatePeriodPickerDialog(mContext, mOnDatePeriodPickedListener, mOnCancelListener);
            if (mMinDate != null) datePickerDialog.setMinDate(mMinDate);
            if (mMaxDate != null) datePickerDialog.setMaxDate(mMaxDate);
            return datePickerDialog;
        }

        /**
         * Shortcut for create followed by show; the shown dialog is returned so the caller can
         * update or reuse it.
         */
        public DatePeriodPickerDialog show() {
            DatePeriodPickerDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

}
