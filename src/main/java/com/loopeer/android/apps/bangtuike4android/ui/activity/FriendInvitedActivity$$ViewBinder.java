/*
 * Binds FriendInvitedActivity's three views (the invite code text, the submit button and the root
 * layout) into its fields after the base binder runs. Clicks on all three go to the activity's
 * single onClick. unbind clears the three fields after the base unbinds.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class FriendInvitedActivity$$ViewBinder<T extends FriendInvitedActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_invited_code, "field 'mTvInvitedCode' and method 'onClick'");
    target.mTvInvitedCode = finder.castView(view, R.id.tv_invited_code, "field 'mTvInvitedCode'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not open two popups or two share choosers.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Binding the root layout as well lets a tap elsewhere on the page reach onClick, which then
    // calls removeDeleteView.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout' and method 'onClick'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mTvInvitedCode = null;
    target.mBtnSubmit = null;
    target.mRootLayout = null;
  }
}
