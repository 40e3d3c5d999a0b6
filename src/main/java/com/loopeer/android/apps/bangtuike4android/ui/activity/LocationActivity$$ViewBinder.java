/*
 * Binds the two views a LocationActivity needs by id and clears them again on unbind, letting the
 * BangTuiKeBaseActivity binder handle the superclass fields first in both directions.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class LocationActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.LocationActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when no view has this id, so the layout
    // must contain both listview and index_scroller.
    view = finder.findRequiredView(source, R.id.listview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.listview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.index_scroller, "field 'mScroller'");
    target.mScroller = finder.castView(view, R.id.index_scroller, "field 'mScroller'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
    target.mScroller = null;
  }
}
