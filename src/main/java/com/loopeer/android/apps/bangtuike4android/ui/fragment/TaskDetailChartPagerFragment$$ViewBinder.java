/*
 * Binds the tab layout, view pager, bottom bar and toolbar of a TaskDetailChartPagerFragment to
 * views found in its layout, and clears them on unbind. The base fragment's binder runs first in
 * both directions, so its fields are handled before these four.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

// Generated code from Butter Knife. Do not modify!
public class TaskDetailChartPagerFragment$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailChartPagerFragment> extends com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailBaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the source,
    // so each of these ids must exist in the layout; castView likewise fails if the view is not of
    // the field's type.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
    target.mBottomView = (LinearLayout) finder.castView(view, R.id.bottom_view, "field 'mBottomView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBottomView = null;
    target.toolbar = null;
  }
}
