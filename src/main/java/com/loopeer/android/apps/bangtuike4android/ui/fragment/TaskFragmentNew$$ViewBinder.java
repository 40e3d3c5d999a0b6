/*
 * Binds the task screen fragment's annotated view fields to their views and wires the rule and
 * cancel buttons to the fragment's onClick. bind looks up each view by id in the source, casts it
 * to the field's type and stores it on the target. unbind clears every field it set, so the
 * fragment stops holding those views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.widget.SearchView;
import com.loopeer.android.apps.bangtuike4android.ui.widget.SelectedTextSizeBigTabLayout;

public class TaskFragmentNew$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskFragmentNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the layout lacks this id, so
    // a layout missing any of these seven ids breaks binding at once.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.view_loading_switcher, "field 'mSwitcherLoading'");
    target.mSwitcherLoading = finder.castView(view, R.id.view_loading_switcher, "field 'mSwitcherLoading'");
    view = finder.findRequiredView(source, R.id.btn_rule, "field 'mBtnRule' and method 'onClick'");
    target.mBtnRule = finder.castView(view, R.id.btn_rule, "field 'mBtnRule'");
    // DebouncingOnClickListener drops further clicks that arrive in the same burst as the first
    // one, so a double tap runs onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The title and search views are bound without listeners; the fragment attaches the search
    // listeners itself after binding.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
    target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the seven fields bind assigned, in the same order, so adding a binding
    // means adding its reset here too.
    target.tabs = null;
    target.viewpager = null;
    target.mSwitcherLoading = null;
    target.mBtnRule = null;
    target.mTitle = null;
    target.mBtnSearch = null;
    target.mCancel = null;
  }
}
