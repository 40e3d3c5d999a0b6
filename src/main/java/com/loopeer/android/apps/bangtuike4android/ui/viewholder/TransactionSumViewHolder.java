/*
 * Plain holder that only wraps the given row view; it binds no fields and holds no data.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TransactionSumViewHolder extends RecyclerView.ViewHolder {

    public TransactionSumViewHolder(View itemView) {
        super(itemView);
    }
}
