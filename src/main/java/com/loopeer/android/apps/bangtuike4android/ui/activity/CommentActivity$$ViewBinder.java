/*
 * Looks up the send box by its id in the source, casts it to the comment screen's field type and
 * stores it there, and clears that field again on unbind so the activity no longer holds the view.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class CommentActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_send, "field 'mWriteComment'");
    target.mWriteComment = finder.castView(view, R.id.et_send, "field 'mWriteComment'");
  }

  @Override
  public void unbind(T target) {
    target.mWriteComment = null;
  }
}
