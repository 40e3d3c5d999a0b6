/*
 * Finds the four views of an activity-area row by resource id, casts each to the type of its field
 * in ActivityAreaViewHolder and assigns it; unbind clears the same four fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class ActivityAreaAdapter$ActivityAreaViewHolder$$ViewBinder<T extends ActivityAreaAdapter.ActivityAreaViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the row layout has no view with this id, and the
    // quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.bg_image, "field 'mBgImage'");
    target.mBgImage = finder.castView(view, R.id.bg_image, "field 'mBgImage'");
    view = finder.findRequiredView(source, R.id.tv_activity_name, "field 'mTvActivityName'");
    target.mTvActivityName = finder.castView(view, R.id.tv_activity_name, "field 'mTvActivityName'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'mTvHot'");
    target.mTvHot = finder.castView(view, R.id.tv_hot, "field 'mTvHot'");
    view = finder.findRequiredView(source, R.id.tv_task_number, "field 'mTvTaskNumber'");
    target.mTvTaskNumber = finder.castView(view, R.id.tv_task_number, "field 'mTvTaskNumber'");
  }

  /**
   * Nulling every bound field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mBgImage = null;
    target.mTvActivityName = null;
    target.mTvHot = null;
    target.mTvTaskNumber = null;
  }
}
