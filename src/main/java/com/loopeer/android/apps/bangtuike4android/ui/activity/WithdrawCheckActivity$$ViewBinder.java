/*
 * Binds the withdraw-check screen's views to the activity's fields after the base activity's
 * binder has bound its own. It also routes the send-captcha and pay views to the activity's one
 * onClick handler. unbind undoes the field assignments after the base unbind runs, so bind must
 * run before the fields are used.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

// Generated code from Butter Knife. Do not modify!
public class WithdrawCheckActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.WithdrawCheckActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which makes Butter Knife fail the bind if the id
   * is absent from the inflated layout. castView then casts it to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so base-activity fields are set before this class assigns its
    // own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.smd_wx_avatar, "field 'smdWxAvatar'");
    target.smdWxAvatar = finder.castView(view, R.id.smd_wx_avatar, "field 'smdWxAvatar'");
    view = finder.findRequiredView(source, R.id.tv_wx_name, "field 'tvWxName'");
    target.tvWxName = finder.castView(view, R.id.tv_wx_name, "field 'tvWxName'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.capture_edit, "field 'captureEdit'");
    target.captureEdit = finder.castView(view, R.id.capture_edit, "field 'captureEdit'");
    // This view is both stored in a field and given a click listener. The listener sends the click
    // to the same onClick as btnPay, and the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.sent_captcha, "field 'sentCaptcha' and method 'onClick'");
    target.sentCaptcha = finder.castView(view, R.id.sent_captcha, "field 'sentCaptcha'");
    // DebouncingOnClickListener drops a click that comes before the previous debounced click has
    // been released, so rapid double taps don't fire onClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.money = null;
    target.smdWxAvatar = null;
    target.tvWxName = null;
    target.tvMessage = null;
    target.captureEdit = null;
    target.sentCaptcha = null;
    target.btnPay = null;
  }
}
