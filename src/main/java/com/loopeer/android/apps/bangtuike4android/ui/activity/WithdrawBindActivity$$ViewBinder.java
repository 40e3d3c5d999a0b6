/*
 * Binds the withdraw-binding screen's six views to the activity's fields by id. Four of them, the
 * bind button, the QR code image, the go button and the WeChat avatar, also get debounced click
 * listeners that all call the activity's single onClick, which switches on the view id. The WeChat
 * name and the info container are display-only. Each lookup is required, so a missing id fails at
 * bind time. unbind nulls all six fields after the base binder runs.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

// Generated code from Butter Knife. Do not modify!
public class WithdrawBindActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.WithdrawBindActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base activity's fields are bound first.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = finder.castView(view, R.id.tv_bind, "field 'tvBind'");
    // Debounced, so a quick second tap does not open the bind screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onClick'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    // A tap on the QR code opens the save dialog; debouncing stops a double tap from opening two
    // dialogs.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
    target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.smd_wx_avatar, "field 'smdWxAvatar' and method 'onClick'");
    target.smdWxAvatar = finder.castView(view, R.id.smd_wx_avatar, "field 'smdWxAvatar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The name text and its container get no listener; updateView only shows, hides or fills them.
    view = finder.findRequiredView(source, R.id.tv_wx_name, "field 'tvWxName'");
    target.tvWxName = finder.castView(view, R.id.tv_wx_name, "field 'tvWxName'");
    view = finder.findRequiredView(source, R.id.wx_info_container, "field 'wxInfoContainer'");
    target.wxInfoContainer = finder.castView(view, R.id.wx_info_container, "field 'wxInfoContainer'");
  }

  @Override public void unbind(T target) {
    // The base binder clears its fields before this screen's six fields are nulled.
    super.unbind(target);

    target.tvBind = null;
    target.ivQrcode = null;
    target.tvGo = null;
    target.smdWxAvatar = null;
    target.tvWxName = null;
    target.wxInfoContainer = null;
  }
}
