/*
 * Binds four views of the credit exchange screen after the base activity's binder has bound its
 * own, and on unbind nulls the same four fields after the base has cleared its fields. Every
 * lookup is required, so a layout lacking any of these ids makes bind fail.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class CreditExchangeCrashActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.CreditExchangeCrashActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base binding runs first, so inherited fields are set before these four.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_charge_type, "field 'tvChargeType'");
    target.tvChargeType = finder.castView(view, R.id.tv_charge_type, "field 'tvChargeType'");
    view = finder.findRequiredView(source, R.id.gv_content, "field 'gvContent'");
    target.gvContent = finder.castView(view, R.id.gv_content, "field 'gvContent'");
    view = finder.findRequiredView(source, R.id.tv_charge_desc, "field 'tvChargeDesc'");
    target.tvChargeDesc = finder.castView(view, R.id.tv_charge_desc, "field 'tvChargeDesc'");
    view = finder.findRequiredView(source, R.id.tv_can_exchange_credit, "field 'tvCanExchangeCredit'");
    target.tvCanExchangeCredit = finder.castView(view, R.id.tv_can_exchange_credit, "field 'tvCanExchangeCredit'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.tvChargeType = null;
    target.gvContent = null;
    target.tvChargeDesc = null;
    target.tvCanExchangeCredit = null;
  }
}
