/*
 * Connects the chart fragment's layout to its fields and sends clicks on the four filter tabs and
 * the filter button to one handler. ButterKnife.bind(this, rootView) in the fragment's
 * onCreateView reaches bind, and ButterKnife.unbind in its onDestroyView reaches unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

// Generated code from Butter Knife. Do not modify!
public class TaskDetailChartFragment$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailChartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if the id is missing from source, so the fragment layout must
   * contain all eleven ids. The quoted text names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.scroll_child_view, "field 'mScrollChildView'");
    target.mScrollChildView = finder.castView(view, R.id.scroll_child_view, "field 'mScrollChildView'");
    view = finder.findRequiredView(source, R.id.chart_total, "field 'mTotalChart'");
    target.mTotalChart = finder.castView(view, R.id.chart_total, "field 'mTotalChart'");
    // This is the framework id, not the app's R, so the layout must declare the empty text view
    // with the android namespace id.
    view = finder.findRequiredView(source, android.R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, android.R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.view_switcher, "field 'mViewSwitcher'");
    target.mViewSwitcher = finder.castView(view, R.id.view_switcher, "field 'mViewSwitcher'");
    // Each filter tab is both stored in a field and wired to onFilterClick, so one view serves for
    // highlighting and for clicks.
    view = finder.findRequiredView(source, R.id.tv_filter_first, "field 'tvFilterFirst' and method 'onFilterClick'");
    target.tvFilterFirst = finder.castView(view, R.id.tv_filter_first, "field 'tvFilterFirst'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap sends one request.
        @Override public void doClick(View p0) {
          target.onFilterClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter_second, "field 'tvFilterSecond' and method 'onFilterClick'");
    target.tvFilterSecond = finder.castView(view, R.id.tv_filter_second, "field 'tvFilterSecond'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFilterClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter_thrid, "field 'tvFilterThrid' and method 'onFilterClick'");
    target.tvFilterThrid = finder.castView(view, R.id.tv_filter_thrid, "field 'tvFilterThrid'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFilterClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter_fourth, "field 'tvFilterFourth' and method 'onFilterClick'");
    target.tvFilterFourth = finder.castView(view, R.id.tv_filter_fourth, "field 'tvFilterFourth'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFilterClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_time_desc, "field 'tvFilterDesc'");
    target.tvFilterDesc = finder.castView(view, R.id.tv_time_desc, "field 'tvFilterDesc'");
    // The filter button is only wired for clicks and no field keeps it, which is why unbind has no
    // entry for it.
    view = finder.findRequiredView(source, R.id.btn_filter, "method 'onFilterClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFilterClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mScrollChildView = null;
    target.mTotalChart = null;
    target.mEmpty = null;
    target.mViewSwitcher = null;
    target.tvFilterFirst = null;
    target.tvFilterSecond = null;
    target.tvFilterThrid = null;
    target.tvFilterFourth = null;
    target.tvFilterDesc = null;
  }
}
