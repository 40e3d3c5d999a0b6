/*
 * Connects PayActivity's declared view fields and click handler to the inflated layout, and clears
 * those fields again on unbind. bind first runs the parent binder, then looks up each view by id,
 * casts it into the matching field, and gives the three payment-method containers and the pay
 * button a listener that forwards to PayActivity.onClick. unbind mirrors bind: it calls the parent
 * first, then nulls every field bind assigned.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class PayActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.PayActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * source is the object searched for views (the activity here), and target receives the fields;
   * both are the same PayActivity when called through ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field and method if the id is not in
    // the layout, so every id listed here must exist in activity_pay.
    view = finder.findRequiredView(source, R.id.balance_container, "field 'mBalanceContainer' and method 'onClick'");
    target.mBalanceContainer = finder.castView(view, R.id.balance_container, "field 'mBalanceContainer'");
    // The debouncing listener drops a second click arriving before the first has been handled,
    // which limits repeated taps on a container or on the pay button.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_container, "field 'mWechatContainer' and method 'onClick'");
    target.mWechatContainer = finder.castView(view, R.id.wechat_container, "field 'mWechatContainer'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_container, "field 'mAlipayContainer' and method 'onClick'");
    target.mAlipayContainer = finder.castView(view, R.id.alipay_container, "field 'mAlipayContainer'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The three selection indicators only get fields and no listener; PayActivity.updateView
    // toggles their visibility.
    view = finder.findRequiredView(source, R.id.balance_selected, "field 'mBalanceSelectedView'");
    target.mBalanceSelectedView = finder.castView(view, R.id.balance_selected, "field 'mBalanceSelectedView'");
    view = finder.findRequiredView(source, R.id.alipay_selected, "field 'mAlipaySelectedView'");
    target.mAlipaySelectedView = finder.castView(view, R.id.alipay_selected, "field 'mAlipaySelectedView'");
    view = finder.findRequiredView(source, R.id.wechat_selected, "field 'mWechatSelectedView'");
    target.mWechatSelectedView = finder.castView(view, R.id.wechat_selected, "field 'mWechatSelectedView'");
    // The pay button shares the single onClick handler with the containers, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'pay' and method 'onClick'");
    target.pay = finder.castView(view, R.id.bt_pay, "field 'pay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.balance, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.tv_how_much, "field 'tvHowMuch'");
    target.tvHowMuch = finder.castView(view, R.id.tv_how_much, "field 'tvHowMuch'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'mTvDiscount'");
    target.mTvDiscount = finder.castView(view, R.id.tv_discount, "field 'mTvDiscount'");
  }

  /**
   * Every field bind set is cleared here, so an unbound activity holds no references to its old
   * views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBalanceContainer = null;
    target.mWechatContainer = null;
    target.mAlipayContainer = null;
    target.mBalanceSelectedView = null;
    target.mAlipaySelectedView = null;
    target.mWechatSelectedView = null;
    target.pay = null;
    target.mBalance = null;
    target.tvHowMuch = null;
    target.mTvDiscount = null;
  }
}
