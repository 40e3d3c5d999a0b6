/*
 * Attaches the filter button in a FilterHeaderViewHolder's layout to its mBtnFilter field on bind,
 * and clears the field on unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class FilterHeaderViewHolder$$ViewBinder<T extends FilterHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_filter, "field 'mBtnFilter'");
        target.mBtnFilter = finder.castView(view, R.id.btn_filter, "field 'mBtnFilter'");
    }

    /**
     * Drops the reference so the holder no longer keeps the view.
     */
    @Override
    public void unbind(T target) {
        target.mBtnFilter = null;
    }
}
