/*
 * Connects the register screen's layout views to fields of RegisterActivity and wires up its click
 * handlers, after the base binder handles the inherited ones. bind looks up each view by id
 * through the Finder and casts it into its field. For the eight clickable views it installs a
 * DebouncingOnClickListener that forwards to the single target.onClick. unbind clears the eleven
 * view fields. bind must run before the activity touches any of these fields, and unbind reverses
 * only the field assignments.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from the
   * source, so a layout missing any of these ids stops binding at that view. The same view
   * variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base activity's own views are bound before this subclass's.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.register_country_text, "field 'mRegisterCountryText' and method 'onClick'");
    target.mRegisterCountryText = finder.castView(view, R.id.register_country_text, "field 'mRegisterCountryText'");
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // fast double tap reaches onClick once. Every listener here calls the same onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_phone_et, "field 'mRegisterPhoneEt'");
    target.mRegisterPhoneEt = finder.castView(view, R.id.register_phone_et, "field 'mRegisterPhoneEt'");
    view = finder.findRequiredView(source, R.id.capture_edit, "field 'mEditRegisterCapture'");
    target.mEditRegisterCapture = finder.castView(view, R.id.capture_edit, "field 'mEditRegisterCapture'");
    view = finder.findRequiredView(source, R.id.sent_captcha, "field 'mSentCaptcha' and method 'onClick'");
    target.mSentCaptcha = finder.castView(view, R.id.sent_captcha, "field 'mSentCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_invite_code_et, "field 'mRegisterInviteCodeEt'");
    target.mRegisterInviteCodeEt = finder.castView(view, R.id.register_invite_code_et, "field 'mRegisterInviteCodeEt'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_container, "field 'phoneContainer'");
    target.phoneContainer = finder.castView(view, R.id.phone_container, "field 'phoneContainer'");
    view = finder.findRequiredView(source, R.id.code_container, "field 'codeContainer'");
    target.codeContainer = finder.castView(view, R.id.code_container, "field 'codeContainer'");
    view = finder.findRequiredView(source, R.id.rl_cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.rl_cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.show_invite_code, "field 'showInviteCode' and method 'onClick'");
    target.showInviteCode = finder.castView(view, R.id.show_invite_code, "field 'showInviteCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_container, "field 'submitContainer'");
    target.submitContainer = finder.castView(view, R.id.submit_container, "field 'submitContainer'");
    // Views from here on are bound only for clicks and get no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.register_country_text_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_terms, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_fast_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.third_login_wechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only field references are cleared here. The click listeners set in bind stay on the views,
    // and the super call clears the base class's fields.
    super.unbind(target);

    target.mRegisterCountryText = null;
    target.mRegisterPhoneEt = null;
    target.mEditRegisterCapture = null;
    target.mSentCaptcha = null;
    target.mRegisterInviteCodeEt = null;
    target.mBtnSubmit = null;
    target.phoneContainer = null;
    target.codeContainer = null;
    target.cover = null;
    target.showInviteCode = null;
    target.submitContainer = null;
  }
}
