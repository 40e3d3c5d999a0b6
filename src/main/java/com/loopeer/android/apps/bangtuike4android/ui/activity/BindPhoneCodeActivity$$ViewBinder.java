/*
 * Wires BindPhoneCodeActivity's views and clicks. After the parent binder, bind finds the code
 * field, the password field, the submit button and the resend control by id, casts each into its
 * activity field, and routes clicks on submit and resend to the activity's single onClick. unbind
 * nulls all four fields after the parent's unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class BindPhoneCodeActivity$$ViewBinder<T extends BindPhoneCodeActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The capture_edit id fills the bindPhoneCode field. Field and id names differ here, so a
    // layout change must keep this id.
    view = finder.findRequiredView(source, R.id.capture_edit, "field 'bindPhoneCode'");
    target.bindPhoneCode = finder.castView(view, R.id.capture_edit, "field 'bindPhoneCode'");
    view = finder.findRequiredView(source, R.id.register_password_et, "field 'registerPasswordEt'");
    target.registerPasswordEt = finder.castView(view, R.id.register_password_et, "field 'registerPasswordEt'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // The resend control is both stored as a field, so update can toggle it, and given a click
    // listener.
    view = finder.findRequiredView(source, R.id.sent_captcha, "field 'mSentCaptcha' and method 'onClick'");
    target.mSentCaptcha = finder.castView(view, R.id.sent_captcha, "field 'mSentCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields releases the views, so the activity holds none of them after unbind.
    target.bindPhoneCode = null;
    target.registerPasswordEt = null;
    target.btnSubmit = null;
    target.mSentCaptcha = null;
  }
}
