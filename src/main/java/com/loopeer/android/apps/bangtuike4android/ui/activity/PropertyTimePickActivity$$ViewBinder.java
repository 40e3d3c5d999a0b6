/*
 * Binds the activity's views into its fields after the base class has bound its own, and sends
 * clicks on the pick-time row and the submit button to the activity's single onClick. unbind
 * reverses this by clearing the same four fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class PropertyTimePickActivity$$ViewBinder<T extends PropertyTimePickActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the inherited fields are set before this class adds its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // The description string names both the field and the method, so a missing view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.rl_pick_time, "field 'mRlPickTime' and method 'onClick'");
    target.mRlPickTime = finder.castView(view, R.id.rl_pick_time, "field 'mRlPickTime'");
    // A debouncing listener ignores a rapid repeat click, so a double tap does not open two
    // dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_prop_during, "field 'mTvPropDuring'");
    target.mTvPropDuring = finder.castView(view, R.id.tv_prop_during, "field 'mTvPropDuring'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the activity stop holding its views once unbound.
    target.mTvTime = null;
    target.mRlPickTime = null;
    target.mTvPropDuring = null;
    target.submit = null;
  }
}
