/*
 * Binds the two views of the share-partner screen for ButterKnife. bind looks each one up by id
 * and casts it into its field after the base class's bindings, and unbind clears both after the
 * base class clears its own.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class HelpSharePartnerActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.HelpSharePartnerActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_share_and_expose, "field 'mTvShareAndExpose'");
    target.mTvShareAndExpose = finder.castView(view, R.id.tv_share_and_expose, "field 'mTvShareAndExpose'");
    view = finder.findRequiredView(source, R.id.share_user_avatar, "field 'mShareUserAvatar'");
    target.mShareUserAvatar = finder.castView(view, R.id.share_user_avatar, "field 'mShareUserAvatar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvShareAndExpose = null;
    target.mShareUserAvatar = null;
  }
}
