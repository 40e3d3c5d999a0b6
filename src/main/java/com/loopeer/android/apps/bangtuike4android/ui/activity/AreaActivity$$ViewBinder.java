/*
 * Binds the area screen's recycler view to its field after the parent binder has run, and clears
 * that field on unbind. The view is looked up as required, so the layout must contain the
 * recycler_view id.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class AreaActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.AreaActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    // The cast checks the found view against the field's RecyclerView type.
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The parent unbinds first. The screen must not use the recycler view after this.
    target.mRecyclerView = null;
  }
}
