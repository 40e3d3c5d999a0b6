/*
 * Connects the phone-login screen's views to its fields and its click handler. bind looks up each
 * view by resource ID in the given source, stores the seven named widgets on the target, and
 * routes taps on eight views to the target's single onClick(View), which tells them apart by ID.
 * unbind clears those seven fields again. The superclass binder runs first in both methods, so the
 * base screen's own views are handled before these.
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

public class LoginPhoneActivity$$ViewBinder<T extends LoginPhoneActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * finder and source decide where views are searched. The target is final because each listener
   * below captures it and calls back into it on every tap.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception that names this description when the ID is absent.
    // Every view listed here must therefore exist in the inflated layout, or binding stops at that
    // view.
    view = finder.findRequiredView(source, R.id.register_country_text, "field 'mRegisterCountryText' and method 'onClick'");
    target.mRegisterCountryText = finder.castView(view, R.id.register_country_text, "field 'mRegisterCountryText'");
    // The debouncing listener collapses rapid repeated taps so that a burst reaches onClick once.
    // The clicked view is passed along, and the target's switch on its ID picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_username_et, "field 'mLoginUsernameEt'");
    target.mLoginUsernameEt = finder.castView(view, R.id.login_username_et, "field 'mLoginUsernameEt'");
    view = finder.findRequiredView(source, R.id.capture_edit, "field 'mEditRegisterCapture'");
    target.mEditRegisterCapture = finder.castView(view, R.id.capture_edit, "field 'mEditRegisterCapture'");
    view = finder.findRequiredView(source, R.id.sent_captcha, "field 'mSentCaptcha' and method 'onClick'");
    target.mSentCaptcha = finder.castView(view, R.id.sent_captcha, "field 'mSentCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_container, "field 'numberContainer'");
    target.numberContainer = finder.castView(view, R.id.number_container, "field 'numberContainer'");
    view = finder.findRequiredView(source, R.id.code_container, "field 'codeContainer'");
    target.codeContainer = finder.castView(view, R.id.code_container, "field 'codeContainer'");
    // From here on, views only get click handlers and are not stored on the target, so they have
    // no matching line in unbind.
    view = finder.findRequiredView(source, R.id.register_country_text_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.third_login_wechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_terms, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register_login_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_password_login_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to their
   * views and still refer to the target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRegisterCountryText = null;
    target.mLoginUsernameEt = null;
    target.mEditRegisterCapture = null;
    target.mSentCaptcha = null;
    target.mBtnSubmit = null;
    target.numberContainer = null;
    target.codeContainer = null;
  }
}
