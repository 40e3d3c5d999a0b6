/*
 * Shows credit transactions, one row per DetailTransaction, with its note, creation time and
 * signed amount. onCreateViewHolder always inflates the credits-detail row and wraps it in a
 * CreditsDetailVH whose views ButterKnife binds at construction; bindView casts the holder back
 * and fills it.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

import java.util.ArrayList;

public class CreditsDetailAdapter extends RecyclerViewAdapter<DetailTransaction> {

    public CreditsDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void updateData(ArrayList<DetailTransaction> data) {
        super.updateData(data);
    }

    @Override
    public void bindView(DetailTransaction value, int position, RecyclerView.ViewHolder viewHolder) {
        // The cast holds because onCreateViewHolder only returns CreditsDetailVH.
        CreditsDetailVH vh = (CreditsDetailVH) viewHolder;
        vh.bind(value);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_credits_detail, parent, false);
        return new CreditsDetailVH(view);
    }

    static class CreditsDetailVH extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_note)
        TextView tvNote;
        @Bind(R.id.tv_created_at)
        TextView tvCreatedAt;
        @Bind(R.id.tv_credit)
        TextView tvCredit;

        public CreditsDetailVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DetailTransaction data) {
            tvNote.setText(data.note);
            tvCreatedAt.setText(data.createdAt);
            // Only amounts strictly above zero count as gains: they get an explicit plus before
            // the StringUtils.formatDouble text and the enabled state.
            if (data.credit > 0.d) {
                // Apart from the text, the enabled flag is the only difference between gain rows
                // and other rows.
                tvCredit.setEnabled(true);
                tvCredit.setText("+" + StringUtils.formatDouble(data.credit));
            } else {
                tvCredit.setEnabled(false);
                // Negative amounts take their minus sign from the raw double, so -5.0 shows as
                // "-5.0". A credit of exactly zero also lands here and shows as "0.0".
                tvCredit.setText("" + data.credit);
            }
        }
    }
}
