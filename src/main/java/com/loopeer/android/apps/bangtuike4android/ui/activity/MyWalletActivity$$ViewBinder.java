/*
 * Wires MyWalletActivity's layout to its fields and click handler. bind lets the base binder run
 * first, then looks up the balance text and the charge item. It routes clicks on the charge,
 * credit and property views to skip, which tells them apart by view id. unbind clears only the two
 * fields, because the credit and property views are never stored.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed id
    // fails when the activity binds rather than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent'");
    target.tvCurrent = finder.castView(view, R.id.tv_current, "field 'tvCurrent'");
    view = finder.findRequiredView(source, R.id.btn_charge, "field 'charge' and method 'skip'");
    target.charge = finder.castView(view, R.id.btn_charge, "field 'charge'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0

      ) {
        target.skip(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_credit, "method 'skip'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0

      ) {
        target.skip(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_property, "method 'skip'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0

      ) {
        target.skip(p0);
      }
    });
  }

  public void unbind(T target) {
    super.unbind(target);

    target.tvCurrent = null;
    target.charge = null;
  }
}
