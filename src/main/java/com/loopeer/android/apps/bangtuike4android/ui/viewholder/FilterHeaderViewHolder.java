/*
 * Header row with a filter button, bound through ButterKnife, that is shown only when the data is
 * split by day.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class FilterHeaderViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.btn_filter)
    ImageButton mBtnFilter;

    public FilterHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(boolean isByDay) {
        // Uses GONE rather than INVISIBLE, so the hidden button takes no space.
        mBtnFilter.setVisibility(isByDay ? View.VISIBLE : View.GONE);
    }
}
