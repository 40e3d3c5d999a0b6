/*
 * Shows one credit transaction row: the note, the formatted time and a signed credit amount, with
 * the sign decided by the isUsed flag given at construction.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

public class TransactionViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.note)
    TextView mNote;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.credit)
    TextView mCredit;

    private final boolean mIsUsed;

    public TransactionViewHolder(View itemView, boolean isUsed) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mIsUsed = isUsed;
    }

    public void bind(DetailTransaction transaction) {
        mNote.setText(transaction.note);
        mTime.setText(transaction.time());
        // With mIsUsed true the credit is negated before formatting, e.g. a credit of 5 is passed
        // as -5; otherwise it keeps its sign.
        mCredit.setText(StringUtils.formatDouble(StringUtils.formatWithSign((mIsUsed ? -1 : 1) * transaction.credit)));
    }
}
