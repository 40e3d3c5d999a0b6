/*
 * Binds the task list fragment's views for ButterKnife. bind looks up eleven views in the source
 * by resource id and stores each in a field of the target. It gives five of them a debounced click
 * listener that forwards to the target's onClick. unbind clears the same eleven fields, so it must
 * run only after bind has filled them.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a required view and casts it to the field's type. The description string names
   * the field, and method when there is one, for the error raised when the view is absent from the
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view reference is used for both the field assignment and the click listener, so
    // category, status, order, rule and cancel all route to one onClick that switches on the view
    // id.
    view = finder.findRequiredView(source, R.id.category, "field 'mCategoryButton' and method 'onClick'");
    target.mCategoryButton = finder.castView(view, R.id.category, "field 'mCategoryButton'");
    // The listener captures the final target and calls its package-visible onClick, so onClick
    // must stay non-private.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status, "field 'mStatusButton' and method 'onClick'");
    target.mStatusButton = finder.castView(view, R.id.status, "field 'mStatusButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order, "field 'mOrderButton' and method 'onClick'");
    target.mOrderButton = finder.castView(view, R.id.order, "field 'mOrderButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The filter container, title, search view, content container, empty layout and loading
    // switcher are bound as fields only, with no click handling.
    view = finder.findRequiredView(source, R.id.filter_container, "field 'mFilterContainer'");
    target.mFilterContainer = finder.castView(view, R.id.filter_container, "field 'mFilterContainer'");
    view = finder.findRequiredView(source, R.id.btn_rule, "field 'mBtnRule' and method 'onClick'");
    target.mBtnRule = finder.castView(view, R.id.btn_rule, "field 'mBtnRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
    target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = finder.castView(view, R.id.layout_empty, "field 'mLayoutEmpty'");
    view = finder.findRequiredView(source, R.id.view_loading_switcher, "field 'mViewLoadingSwitcher'");
    target.mViewLoadingSwitcher = finder.castView(view, R.id.view_loading_switcher, "field 'mViewLoadingSwitcher'");
  }

  /**
   * Nulls every bound field so the fragment drops its view references when its view is torn down;
   * click listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.mCategoryButton = null;
    target.mStatusButton = null;
    target.mOrderButton = null;
    target.mFilterContainer = null;
    target.mBtnRule = null;
    target.mTitle = null;
    target.mBtnSearch = null;
    target.mCancel = null;
    target.mContainer = null;
    target.mLayoutEmpty = null;
    target.mViewLoadingSwitcher = null;
  }
}
