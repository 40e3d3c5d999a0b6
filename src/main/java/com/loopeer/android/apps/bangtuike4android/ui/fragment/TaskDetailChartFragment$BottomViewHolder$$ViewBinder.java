/*
 * Fills the six fields of the fragment's bottom panel holder from the view passed as source. The
 * holder's constructor calls ButterKnife.bind(this, view), which reaches bind here. No click
 * handlers are attached.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

// Generated code from Butter Knife. Do not modify!
public class TaskDetailChartFragment$BottomViewHolder$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailChartFragment.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if the id is absent, so any view handed to the holder must contain all six
   * ids, or building the holder fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_today_num, "field 'mTextTodayNum'");
    target.mTextTodayNum = finder.castView(view, R.id.text_today_num, "field 'mTextTodayNum'");
    view = finder.findRequiredView(source, R.id.layout_today, "field 'mLayoutToday'");
    target.mLayoutToday = finder.castView(view, R.id.layout_today, "field 'mLayoutToday'");
    view = finder.findRequiredView(source, R.id.text_total_num, "field 'mTextTotalNum'");
    target.mTextTotalNum = finder.castView(view, R.id.text_total_num, "field 'mTextTotalNum'");
    view = finder.findRequiredView(source, R.id.layout_total, "field 'mLayoutTotal'");
    target.mLayoutTotal = finder.castView(view, R.id.layout_total, "field 'mLayoutTotal'");
    view = finder.findRequiredView(source, R.id.text_today_desc, "field 'mTextTodayDesc'");
    target.mTextTodayDesc = finder.castView(view, R.id.text_today_desc, "field 'mTextTodayDesc'");
    view = finder.findRequiredView(source, R.id.text_total_desc, "field 'mTextTotalDesc'");
    target.mTextTotalDesc = finder.castView(view, R.id.text_total_desc, "field 'mTextTotalDesc'");
  }

  /**
   * Nulls the same six fields that bind set. After this call the holder must not be bound to a
   * task again.
   */
  @Override public void unbind(T target) {
    target.mTextTodayNum = null;
    target.mLayoutToday = null;
    target.mTextTotalNum = null;
    target.mLayoutTotal = null;
    target.mTextTodayDesc = null;
    target.mTextTotalDesc = null;
  }
}
