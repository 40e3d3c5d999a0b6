/*
 * Connects TopicActivity's tag view and submit button to the layout by id, and wires taps on the
 * submit button through a debouncing listener to target.onClick. unbind nulls both fields after
 * the base unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

public class TopicActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.TopicActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tag_view_normal, "field 'tagViewNormal'");
    target.tagViewNormal = finder.castView(view, R.id.tag_view_normal, "field 'tagViewNormal'");
    // The same view is stored in btnSubmit and given the listener; onClick then identifies it by
    // its id.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tagViewNormal = null;
    target.btnSubmit = null;
  }
}
