/*
 * Connects TransactionChartActivity's layout to its fields and its click handler. bind looks up
 * eight views by id in the source and casts each into the matching target field. It also gives the
 * filter button and the six filter labels a click listener that forwards to onFilterClick. unbind
 * clears the same eight fields, so it belongs after the activity stops touching its views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * The type bound lets one binder serve the activity and any subclass; the bound fields must stay
 * non-private because they are assigned directly here.
 */
public class TransactionChartActivity$$ViewBinder<T extends TransactionChartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the inflated layout, so every id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'mBtnFilter' and method 'onFilterClick'");
    target.mBtnFilter = finder.castView(view, R.id.btn_filter, "field 'mBtnFilter'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onFilterClick once; all seven listeners hand the tapped view
    // to that one method, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_first, "field 'tvFilterFirst' and method 'onFilterClick'");
    target.tvFilterFirst = finder.castView(view, R.id.tv_filter_first, "field 'tvFilterFirst'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_second, "field 'tvFilterSecond' and method 'onFilterClick'");
    target.tvFilterSecond = finder.castView(view, R.id.tv_filter_second, "field 'tvFilterSecond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_thrid, "field 'tvFilterThrid' and method 'onFilterClick'");
    target.tvFilterThrid = finder.castView(view, R.id.tv_filter_thrid, "field 'tvFilterThrid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_fourth, "field 'tvFilterFourth' and method 'onFilterClick'");
    target.tvFilterFourth = finder.castView(view, R.id.tv_filter_fourth, "field 'tvFilterFourth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_fifth, "field 'tvFilterFifth' and method 'onFilterClick'");
    target.tvFilterFifth = finder.castView(view, R.id.tv_filter_fifth, "field 'tvFilterFifth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_sixth, "field 'tvFilterSixth' and method 'onFilterClick'");
    target.tvFilterSixth = finder.castView(view, R.id.tv_filter_sixth, "field 'tvFilterSixth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the activity keeps no view references after unbinding;
    // any field added to bind needs a matching line here.
    target.mChart = null;
    target.mBtnFilter = null;
    target.tvFilterFirst = null;
    target.tvFilterSecond = null;
    target.tvFilterThrid = null;
    target.tvFilterFourth = null;
    target.tvFilterFifth = null;
    target.tvFilterSixth = null;
  }
}
