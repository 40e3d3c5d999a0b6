package com.loopeer.android.apps.bangtuike4android.ui.decorator;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin grey line after each item. shouldShowDivider decides per child view; by default the last
 * item gets none.
 */
public class DividerItemDecoration extends DividerItemDecorationWithDrawable {

    public DividerItemDecoration(Context context) {
        this(context, LinearLayoutManager.VERTICAL, 0, -1);
    }

    /**
     * inset: pixels left empty at the start of each line; size: its thickness in pixels, or a
     * negative value for one pixel.
     */
    public DividerItemDecoration(Context context, int orientation, int inset, int size) {
        super(new ColorDrawable(0xFFE5E5E5), orientation, size < 0 ? 1 : size, inset);
    }

    protected boolean shouldShowDivider(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    boolean shouldShow(View child, RecyclerView parent) {
        return shouldShowDivider(child, parent);
    }
}
