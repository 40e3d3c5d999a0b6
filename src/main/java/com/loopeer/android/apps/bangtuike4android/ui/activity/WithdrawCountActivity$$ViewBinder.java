/*
 * Binds the withdraw-amount screen's views to the activity's fields after the base activity's
 * binder has bound its own. Only the confirm button gets a click listener, which calls the
 * activity's onClick. unbind nulls each field after the base unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

// Generated code from Butter Knife. Do not modify!
public class WithdrawCountActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.WithdrawCountActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id fails the bind. castView casts each view to its
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_charge_type, "field 'tvChargeType'");
    target.tvChargeType = finder.castView(view, R.id.tv_charge_type, "field 'tvChargeType'");
    view = finder.findRequiredView(source, R.id.gv_content, "field 'gvContent'");
    target.gvContent = finder.castView(view, R.id.gv_content, "field 'gvContent'");
    view = finder.findRequiredView(source, R.id.tv_real_money, "field 'tvRealMoney'");
    target.tvRealMoney = finder.castView(view, R.id.tv_real_money, "field 'tvRealMoney'");
    // The confirm button is the only view here forwarded to onClick; grid taps are handled by the
    // activity's own item listener.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // The layout id tv_credits_useful is bound to the field canUseMoney.
    view = finder.findRequiredView(source, R.id.tv_credits_useful, "field 'canUseMoney'");
    target.canUseMoney = finder.castView(view, R.id.tv_credits_useful, "field 'canUseMoney'");
  }

  /**
   * Listeners on the views are left in place; only the activity's references are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvChargeType = null;
    target.gvContent = null;
    target.tvRealMoney = null;
    target.btnConfirm = null;
    target.tvDesc = null;
    target.canUseMoney = null;
  }
}
