/*
 * Connects a transfer-query screen's views and click handling: bind looks up four views in the
 * source by resource id, casts each to its field type and stores it on the target, and hooks the
 * button and account-number text to the target's onClick. The superclass binds first, so the base
 * screen's views are ready before these. unbind clears the same four fields after the superclass
 * has cleared its own.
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

public class TransferQueryIDActivity$$ViewBinder<T extends TransferQueryIDActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is the text it uses
    // to report which binding broke.
    view = finder.findRequiredView(source, R.id.ll_show_and_input, "field 'llShowAndInput'");
    target.llShowAndInput = (LinearLayout) finder.castView(view, R.id.ll_show_and_input, "field 'llShowAndInput'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'account'");
    target.account = (EditText) finder.castView(view, R.id.et_account, "field 'account'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // The debouncing listener drops a click that arrives too soon after the last one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_number, "field 'tvAccountNumber' and method 'onClick'");
    target.tvAccountNumber = (TextView) finder.castView(view, R.id.tv_account_number, "field 'tvAccountNumber'");
    // Both clickable views forward to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the target drop its view references once unbound.
    target.llShowAndInput = null;
    target.account = null;
    target.btnNext = null;
    target.tvAccountNumber = null;
  }
}
