/*
 * Shows a list of report reasons as selectable rows and, when the last reason is chosen, appends
 * one extra text-entry row after them. The selection lives in selectString, and isInputType
 * compares it with the last entry of mItems. getItemCount, getItemViewType and getItem all treat
 * position mItems.size() as that extra row. Each change in what the user picks or types goes to
 * ReportCallBack.onContentBack: the chosen reason, null for the last reason, and then the typed
 * text while the input row is shown.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerViewAdapter<String> {
    /**
     * Filled from the first list passed to updateData while it is still empty, and left unchanged
     * by later updates. Positions and the "last reason" are judged against that list.
     */
    private ArrayList<String> mItems;
    private String selectString;
    private ReportCallBack mReportCallBack;

    public ReportAdapter(Context context, ReportCallBack reportCallBack) {
        super(context);
        mReportCallBack = reportCallBack;
        mItems = new ArrayList<>();
    }

    @Override
    public void updateData(ArrayList<String> list) {
        if (mItems.isEmpty()) {
            mItems.addAll(list);
        }
        super.updateData(list);
    }

    @Override
    public String getItem(int position) {
        // Position mItems.size() is the input row, which has no string, so null is returned there.
        // Example: with three reasons the input row sits at position 3.
        return position == mItems.size() ? null : super.getItem(position);
    }

    @Override
    public void bindView(final String s, int i, RecyclerView.ViewHolder viewHolder) {

        if (viewHolder instanceof ReportVH) {
            ReportVH reportVH = (ReportVH) viewHolder;
            reportVH.bind(s);
            reportVH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Picking the last reason reports null rather than its label, because the text
                    // typed in the input row stands for it. notifyDataSetChanged then rebinds
                    // every row, so the selected state and the row count, and with it the input
                    // row, follow the new choice.
                    selectString = s;
                    mReportCallBack.onContentBack(selectString.equals(mItems.get(mItems.size() - 1)) ?
                            null : selectString);
                    notifyDataSetChanged();
                }
            });
            // Selection is decided by string equality, so rows with equal text show as selected
            // together.
            reportVH.itemView.setSelected(s.equals(selectString));
            // Runs for each reason row bound and hides the soft keyboard whenever the last reason
            // is not selected. It and the input row's bind cast the context to
            // BangTuiKeBaseActivity, so the adapter must be built with such an activity.
            showHideInputMethod();
        }
        if (viewHolder instanceof ReportInputVH) {
            ReportInputVH reportInputVH = (ReportInputVH) viewHolder;
            reportInputVH.bind(getContext());
            // Reports the field's current text as soon as the row is bound. Switching to the last
            // reason therefore replaces the earlier null with whatever is already typed.
            mReportCallBack.onContentBack(((EditText) reportInputVH.itemView).getText().toString());
            // The holder keeps its watcher so a rebind can remove the previous one before adding a
            // new one. Without that step, each bind would stack another listener on the same
            // field.
            if (reportInputVH.mTextWatcher != null) {
                ((EditText) reportInputVH.itemView).removeTextChangedListener(reportInputVH.mTextWatcher);
            }
            reportInputVH.mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mReportCallBack.onContentBack(s.toString());
                }
            };
            ((EditText) reportInputVH.itemView).addTextChangedListener(reportInputVH.mTextWatcher);
        }
    }

    private void showHideInputMethod() {
        if (!isInputType()) {
            ((BangTuiKeBaseActivity) getContext()).hideSoftInputMethod();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        switch (i) {
            case R.layout.list_item_report:
                View view = getLayoutInflater().inflate(R.layout.list_item_report, viewGroup, false);
                holder = new ReportVH(view);
                break;
            default:
                View inputView = getLayoutInflater().inflate(R.layout.list_item_report_input, viewGroup, false);
                holder = new ReportInputVH(inputView, getContext());
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // One extra row is counted only when the list is non-empty and the last reason is
        // selected. Example: 4 reasons with the last one chosen gives 5 rows.
        return super.getItemCount() > 0 && isInputType() ?
                super.getItemCount() + 1 : super.getItemCount();
    }

    public boolean isInputType() {
        return mItems != null && !mItems.isEmpty() && mItems.get(mItems.size() - 1).equals(selectString);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, and onCreateViewHolder switches on it.
        return position == mItems.size() ? R.layout.list_item_report_input :
                R.layout.list_item_report;
    }

    static class ReportVH extends RecyclerView.ViewHolder {
        @Bind(R.id.text_report_content) TextView textView;

        public ReportVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String s) {
            textView.setText(s);
        }
    }

    static class ReportInputVH extends RecyclerView.ViewHolder {
        TextWatcher mTextWatcher;

        public ReportInputVH(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initView();
        }

        /**
         * setFilters replaces any filters the field already had with a single
         * InputLengthFilterUtils built with 200.
         */
        private void initView() {
            ((EditText) itemView).setFilters(new InputFilter[]{
                    new InputLengthFilterUtils(200)});
        }

        /**
         * Shows the soft keyboard through the activity and focuses the field, so the keyboard
         * opens on the input row each time it is bound.
         */
        public void bind(Context context) {
            ((BangTuiKeBaseActivity) context).showSoftInputMethod();
            itemView.requestFocus();
        }
    }

    public interface ReportCallBack {
        void onContentBack(String reportContent);
    }
}
