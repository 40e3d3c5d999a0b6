/*
 * Looks up each view LoginActivity declares by id, stores it in the matching field, and routes
 * taps on seven views to the activity's single onClick method; unbind clears the fields again. The
 * superclass binder runs first in both methods, so fields declared higher up are handled the same
 * way. Each listener passes the tapped view itself, and onClick tells the buttons apart by its id.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class LoginActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.LoginActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each findRequiredView fails, naming the quoted field or method, when the layout lacks that
    // id. castView then casts the view to the field's declared type, such as EditText here.
    view = finder.findRequiredView(source, R.id.login_username_et, "field 'mLoginUsernameEt'");
    target.mLoginUsernameEt = finder.castView(view, R.id.login_username_et, "field 'mLoginUsernameEt'");
    view = finder.findRequiredView(source, R.id.login_password_ed, "field 'mLoginPasswordEd'");
    target.mLoginPasswordEd = finder.castView(view, R.id.login_password_ed, "field 'mLoginPasswordEd'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    // DebouncingOnClickListener ignores further clicks until it resets itself, then calls doClick.
    // doClick forwards the view to onClick, which switches on its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.find_login_tv, "field 'mFindLoginTv' and method 'onClick'");
    target.mFindLoginTv = finder.castView(view, R.id.find_login_tv, "field 'mFindLoginTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.login_fast_login_tv, "field 'mLoginFastLoginTv' and method 'onClick'");
    target.mLoginFastLoginTv = finder.castView(view, R.id.login_fast_login_tv, "field 'mLoginFastLoginTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.third_login_wechat, "field 'mThirdLoginWechat' and method 'onClick'");
    target.mThirdLoginWechat = finder.castView(view, R.id.third_login_wechat, "field 'mThirdLoginWechat'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View view) {
          target.onClick(view);
        }
      });
    // The password container gets a field but no click handler; the activity only changes its
    // background when focus changes.
    view = finder.findRequiredView(source, R.id.rl_password, "field 'mRlPasswordContainer'");
    target.mRlPasswordContainer = finder.castView(view, R.id.rl_password, "field 'mRlPasswordContainer'");
    view = finder.findRequiredView(source, R.id.login_show_password_iv, "field 'mLoginShowPasswordIv' and method 'onClick'");
    target.mLoginShowPasswordIv = finder.castView(view, R.id.login_show_password_iv, "field 'mLoginShowPasswordIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View view) {
          target.onClick(view);
        }
      });
    // The Weibo and register views are looked up only to attach listeners, so no field is set for
    // them and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.third_login_weibo, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.login_register_tv, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View view) {
          target.onClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Only the fields assigned in bind are cleared here; the click listeners attached in bind stay
    // on their views.
    target.mLoginUsernameEt = null;
    target.mLoginPasswordEd = null;
    target.mBtnSubmit = null;
    target.mFindLoginTv = null;
    target.mLoginFastLoginTv = null;
    target.mThirdLoginWechat = null;
    target.mRlPasswordContainer = null;
    target.mLoginShowPasswordIv = null;
  }
}
