/*
 * Binds FeedBackActivity's single feedback text box. bind runs the base binder first, then stores
 * the required view in etFeedback; unbind clears it after the base has cleared its own fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.edit_feedback_content, "field 'etFeedback'");
    target.etFeedback = finder.castView(view, R.id.edit_feedback_content, "field 'etFeedback'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.etFeedback = null;
  }
}
