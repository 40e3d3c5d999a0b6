/*
 * Generated-style binder that looks up each view of the password-edit screen by its resource id,
 * casts it and stores it into the matching field of the activity. It also wires click listeners
 * for three of those views. The superclass binder runs first in both directions, so the base
 * activity's views are bound before these and released before these are nulled. bind must run
 * before the activity touches any of these fields, and unbind leaves every one of them null again.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class PasswordEditActivity$$ViewBinder<T extends PasswordEditActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class views are bound first so the subclass fields are filled on top of an already
    // bound parent.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error if the id is absent from the layout; the quoted text
    // only names the field in that error message.
    view = finder.findRequiredView(source, R.id.et_password_old, "field 'mEtPasswordOld'");
    target.mEtPasswordOld = finder.castView(view, R.id.et_password_old, "field 'mEtPasswordOld'");
    view = finder.findRequiredView(source, R.id.ed_password_new, "field 'mEdPasswordNew'");
    target.mEdPasswordNew = finder.castView(view, R.id.ed_password_new, "field 'mEdPasswordNew'");
    view = finder.findRequiredView(source, R.id.ed_password_new_2, "field 'mEdPasswordNew2'");
    target.mEdPasswordNew2 = finder.castView(view, R.id.ed_password_new_2, "field 'mEdPasswordNew2'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    // The submit button, the send-code view and the mode-switch text each get a listener that
    // forwards to the same target.onClick, which tells them apart by view id; the debouncing
    // wrapper filters rapid repeat taps before forwarding.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.capture_edit, "field 'mCaptureEdit'");
    target.mCaptureEdit = finder.castView(view, R.id.capture_edit, "field 'mCaptureEdit'");
    view = finder.findRequiredView(source, R.id.sent_captcha, "field 'mSentCaptcha' and method 'onClick'");
    target.mSentCaptcha = finder.castView(view, R.id.sent_captcha, "field 'mSentCaptcha'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.check_code, "field 'mCheckCodeContain'");
    target.mCheckCodeContain = finder.castView(view, R.id.check_code, "field 'mCheckCodeContain'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.mTvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_go_phone_code, "field 'mTvGoPhoneCode' and method 'onClick'");
    target.mTvGoPhoneCode = finder.castView(view, R.id.tv_go_phone_code, "field 'mTvGoPhoneCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after the parent unbinds drops the activity's references to the views, so
    // stale views cannot be used after unbinding.
    super.unbind(target);

    target.mEtPasswordOld = null;
    target.mEdPasswordNew = null;
    target.mEdPasswordNew2 = null;
    target.mBtnSubmit = null;
    target.mCaptureEdit = null;
    target.mSentCaptcha = null;
    target.mCheckCodeContain = null;
    target.mTvPhoneNumber = null;
    target.mTvGoPhoneCode = null;
  }
}
