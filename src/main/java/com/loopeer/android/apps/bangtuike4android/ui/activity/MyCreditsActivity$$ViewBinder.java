/*
 * Binds the credits screen's views to the activity's fields and routes their clicks to the
 * activity. bind looks up each id in source, casts the view to the field's type and stores it on
 * target. Five of the ids also get a click listener that calls target.skip with the clicked view.
 * unbind clears the nine fields that bind filled. Both methods run the superclass version first,
 * so the base activity's views are handled before these.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;

public class MyCreditsActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.MyCreditsActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Runs before the lookups below, so the base activity's bindings already exist when this
    // class's fields are set.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is not in the layout, and its message names the field and
    // method given in the description string. castView fails in the same way if the view is not of
    // the field's type.
    view = (View) finder.findRequiredView(source, R.id.btn_credits, "field 'btnCredits' and method 'skip'");
    target.btnCredits = (SeparateListItem) finder.castView(view, R.id.btn_credits, "field 'btnCredits'");
   ((View)view).setOnClickListener(new DebouncingOnClickListener() {
     // DebouncingOnClickListener drops rapid repeat taps before calling doClick. Every listener
     // here forwards to the same skip method, which switches on the view id.
     @Override
     public void doClick(View view) {
       target.skip(view);
     }
   });
    view = (View) finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent'");
    target.tvCurrent = (TextView) finder.castView(view, R.id.tv_current, "field 'tvCurrent'");
    view = (View) finder.findRequiredView(source, R.id.tv_latest_gain, "field 'tvLatestGain'");
    target.tvLatestGain = (TextView) finder.castView(view, R.id.tv_latest_gain, "field 'tvLatestGain'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_gain, "field 'tvTotalGain'");
    target.tvTotalGain = (TextView) finder.castView(view, R.id.tv_total_gain, "field 'tvTotalGain'");
    view = (View) finder.findRequiredView(source, R.id.tv_latest_consume, "field 'tvLatestConsume'");
    target.tvLatestConsume = (TextView) finder.castView(view, R.id.tv_latest_consume, "field 'tvLatestConsume'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_consume, "field 'tvTotalConsume'");
    target.tvTotalConsume = (TextView) finder.castView(view, R.id.tv_total_consume, "field 'tvTotalConsume'");
    // Both summary rows take clicks as well as being stored, so the gain and consume areas are
    // tappable as a whole.
    view = (View) finder.findRequiredView(source, R.id.ll_gain, "field 'llGain' and method 'skip'");
    target.llGain = (LinearLayout) finder.castView(view, R.id.ll_gain, "field 'llGain'");
   ((View)view).setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View view) {
       target.skip(view);
     }
   });
    view = (View) finder.findRequiredView(source, R.id.ll_consume, "field 'llConsume' and method 'skip'");
    target.llConsume = (LinearLayout) finder.castView(view, R.id.ll_consume, "field 'llConsume'");
   ((View)view).setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View view) {
       target.skip(view);
     }
   });
    view = (View) finder.findRequiredView(source, R.id.tv_credit_recharge, "field 'mTvCreditRecharge' and method 'skip'");
    target.mTvCreditRecharge = (SeparateListItem) finder.castView(view, R.id.tv_credit_recharge, "field 'mTvCreditRecharge'");
   ((View)view).setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View view) {
       target.skip(view);
     }
   });
    // This id is bound only for its click and has no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.btn_credits_transfer, "method 'skip'");
   ((View)view).setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View view) {
       target.skip(view);
     }
   });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners set in bind stay on the views.
    super.unbind(target);

    target.btnCredits = null;
    target.tvCurrent = null;
    target.tvLatestGain = null;
    target.tvTotalGain = null;
    target.tvLatestConsume = null;
    target.tvTotalConsume = null;
    target.llGain = null;
    target.llConsume = null;
    target.mTvCreditRecharge = null;
  }
}
