/*
 * Looks up the required ll_container view after the base binding and stores it in container, which
 * NewComeImageActivity fills with image views. unbind clears that field after the base unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class NewComeImageActivity$$ViewBinder<T extends NewComeImageActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'container'");
    target.container = finder.castView(view, R.id.ll_container, "field 'container'");
  }

  public void unbind(T target) {
    super.unbind(target);

    target.container = null;
  }
}
