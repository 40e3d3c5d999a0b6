/*
 * Connects PayCheckPhoneActivity's message text, code input, send-code text and pay button to the
 * layout, and clears them on unbind. bind runs the parent binder first, casts each required view
 * into its field, and routes clicks on the send-code text and the pay button to the activity's
 * onClick. unbind calls the parent first and then nulls the four fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class PayCheckPhoneActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.PayCheckPhoneActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.capture_edit, "field 'captureEdit'");
    target.captureEdit = finder.castView(view, R.id.capture_edit, "field 'captureEdit'");
    // Only the send-code text and the pay button get click listeners; the message and the input
    // field are bound as fields only.
    view = finder.findRequiredView(source, R.id.sent_captcha, "field 'mSentCaptcha' and method 'onClick'");
    target.mSentCaptcha = finder.castView(view, R.id.sent_captcha, "field 'mSentCaptcha'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the four fields set in bind, after the parent binder's own cleanup.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvMessage = null;
    target.captureEdit = null;
    target.mSentCaptcha = null;
    target.btnPay = null;
  }
}
