/*
 * Connects TaskFilterActivity's three view fields to the inflated layout. bind runs the base
 * binder first, then finds each required view by id, casts it into the target field and routes
 * clicks on the close button through a debouncing listener to target.onClick. unbind runs the base
 * unbind and then nulls the same fields, so the activity stops holding the views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

public class TaskFilterActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.TaskFilterActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.category_filter, "field 'mTaskFilterView'");
    target.mTaskFilterView = finder.castView(view, R.id.category_filter, "field 'mTaskFilterView'");
    view = finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
    // Only the close view gets a listener; the filter view and background layout are plain field
    // assignments.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'mLayoutBg'");
    target.mLayoutBg = finder.castView(view, R.id.layout_bg, "field 'mLayoutBg'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTaskFilterView = null;
    target.mClose = null;
    target.mLayoutBg = null;
  }
}
