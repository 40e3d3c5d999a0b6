/*
 * Wires a DailyViewHolder's five view fields to the views with matching ids under the given
 * source, and clears them again. The bind method looks up each id with findRequiredView and then
 * casts the view to the field's type with castView. The quoted field name is used only in the
 * failure message. The unbind method nulls the same five fields, so the holder must not touch them
 * after that.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;

public class DailyAdapter$DailyViewHolder$$ViewBinder<T extends DailyAdapter.DailyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout missing
    // any of these ids stops binding at the first missing one.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_credit, "field 'mTvCredit'");
    target.mTvCredit = finder.castView(view, R.id.tv_credit, "field 'mTvCredit'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.sdv_avatar, "field 'avatar'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvCredit = null;
    target.mTvStatus = null;
    target.avatar = null;
  }
}
