/*
 * Turns a flat list of transactions into a list grouped by day or by hour, with a sum row ahead of
 * each group that shows the group's label and the total of its credits. setData builds
 * mTransactionWrappers and hands the base adapter a list of the same length, with null in each
 * sum-row slot, so both share positions. getItemViewType and bindView read the wrapper at a
 * position to choose and fill a sum or transaction holder, and mIsUsed sets the color and sign of
 * each sum.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.laputapp.utilities.ResourcesCompat;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.ChartTransaction;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.FilterHeaderViewHolder;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.TransactionViewHolder;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionChartAdapter extends RecyclerViewAdapter<DetailTransaction> {
    /**
     * Fixed at construction and handed to every sum and transaction holder created in
     * onCreateViewHolder.
     */
    private final boolean mIsUsed;

    public static class TransactionSumViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.sum)
        TextView mSum;

        private final boolean mIsUsed;

        public TransactionSumViewHolder(View itemView, boolean isUsed) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mIsUsed = isUsed;
        }

        /**
         * mIsUsed picks one of two color resources for both texts and flips the sign: with mIsUsed
         * set, a sum of 12.5 goes to formatWithSign as -12.5.
         */
        public void bind(TransactionSum transactionSum) {
            int color = ResourcesCompat.getColor(itemView.getContext(), mIsUsed ? R.color.color_009A47 : R.color.color_F8433F);
            mTime.setTextColor(color);
            mSum.setTextColor(color);

            mTime.setText(transactionSum.mTime);
            mSum.setText(StringUtils.formatDouble(StringUtils.formatWithSign((mIsUsed ? -1 : 1) * transactionSum.mSum)));
        }
    }

    /**
     * Not static, so it can only be created from an adapter instance, as setData does; mSum starts
     * at 0.0 and collects credits.
     */
    public class TransactionSum {
        public String mTime;
        public double mSum;
    }

    /**
     * Each wrapper holds either a sum row or a transaction, depending on which constructor built
     * it; isSum tells the two apart.
     */
    public static class TransactionWrapper {
        public DetailTransaction mTransaction;
        public TransactionSum mTransactionSum;

        public TransactionWrapper(@NonNull TransactionSum transactionSum) {
            mTransactionSum = transactionSum;
        }

        public TransactionWrapper(@NonNull DetailTransaction transaction) {
            mTransaction = transaction;
        }

        public boolean isSum() {
            return mTransactionSum != null;
        }

    }

    private boolean mSeparateByDay = false;
    private String mStartAt = null;

    private final List<TransactionWrapper> mTransactionWrappers = new ArrayList<>(16);
    private List<ChartTransaction> mChartTransactions;

    public TransactionChartAdapter(Context context, boolean separateByDay, String startAt,
                                   boolean isUsed) {
        super(context);
        mSeparateByDay = separateByDay;
        mStartAt = startAt;
        mIsUsed = isUsed;
    }

    /**
     * Only redraws the rows; the groups stay as last built until setData runs again.
     */
    public void setSeparateByDay(boolean separateByDay) {
        mSeparateByDay = separateByDay;
        notifyDataSetChanged();
    }

    @Override
    public void setData(ArrayList<DetailTransaction> data) {
        // A null list is treated as empty, so the wrappers are cleared and the base adapter gets
        // an empty list.
        final int N = data != null ? data.size() : 0;
        final List<TransactionWrapper> wrappers = mTransactionWrappers;
        wrappers.clear();
        String lastTime = null;
        TransactionSum lastTransactionSum = null;
        for (int i = 0; i < N; i++) {
            DetailTransaction transaction = data.get(i);
            // The group key is the first 10 characters of createdAt by day, or 13 by hour, so
            // createdAt must be at least that long. Only consecutive rows with equal keys share a
            // group, so input order decides the grouping.
            String time = transaction.createdAt.substring(0, mSeparateByDay ? 10 : 13);
            if (!time.equals(lastTime)) {
                lastTime = time;

                lastTransactionSum = new TransactionSum();
                wrappers.add(new TransactionWrapper(lastTransactionSum));

                lastTransactionSum.mTime = mSeparateByDay ?
                        transaction.date() : getHourSlot(transaction.time());
            }
            wrappers.add(new TransactionWrapper(transaction));
            // lastTransactionSum is already set here: on the first pass lastTime is null, so a
            // group is always opened first.
            lastTransactionSum.mSum += transaction.credit;
        }

        ArrayList<DetailTransaction> list = new ArrayList<>(wrappers.size());
        for (TransactionWrapper wrapper : wrappers) {
            // Each sum row becomes a null entry, keeping this list index-aligned with the
            // wrappers: [sum, tx, tx, sum, tx] becomes [null, tx, tx, null, tx].
            list.add(wrapper != null ? wrapper.mTransaction : null);
        }
        super.setData(list);
    }

    /**
     * Reads the hour from the first two characters of time: "09:45" gives 09:00 - 10:00, and hour
     * 23 gives 23:00 - 24:00.
     */
    private String getHourSlot(String time) {
        int hour = Integer.parseInt(time.substring(0, 2));
        return String.format("%02d:00 - %02d:00", hour, hour + 1);
    }

    public void updateChart(List<ChartTransaction> chartTransactions) {
        mChartTransactions = chartTransactions;

        notifyItemChanged(0);
    }

    @Override
    public void bindView(DetailTransaction data, int position, RecyclerView.ViewHolder holder) {
        // For sum rows data is null, so the sum is taken from the wrapper at the same position.
        if (holder instanceof FilterHeaderViewHolder) {
            ((FilterHeaderViewHolder) holder).bind(mSeparateByDay);
        } else if (holder instanceof TransactionSumViewHolder) {
            ((TransactionSumViewHolder)holder).bind(mTransactionWrappers.get(position).mTransactionSum);
        } else if (holder instanceof TransactionViewHolder) {
            ((TransactionViewHolder)holder).bind(data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are layout ids, so the type is inflated directly; an unmatched type returns
        // null.
        View view = getLayoutInflater().inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.view_total_header:
                return new FilterHeaderViewHolder(view);
            case R.layout.list_item_transaction_sum:
                return new TransactionSumViewHolder(view, mIsUsed);
            case R.layout.list_item_transaction:
                return new TransactionViewHolder(view, mIsUsed);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return mTransactionWrappers.get(position).isSum() ?
                R.layout.list_item_transaction_sum : R.layout.list_item_transaction;
    }

}
