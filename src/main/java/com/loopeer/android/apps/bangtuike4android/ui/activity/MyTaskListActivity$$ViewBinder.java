/*
 * Binds the task list screen's tab strip, app bar and view pager to the activity's fields once the
 * base activity's views are bound, and clears those three fields on unbind. A missing id or a view
 * of the wrong type makes the lookup fail, with the field named in the message.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithTipTabLayout;

public class MyTaskListActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.MyTaskListActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (WithTipTabLayout) finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = (View) finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'");
    target.mAppBar = (AppBarLayout) finder.castView(view, R.id.app_bar, "field 'mAppBar'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    // The superclass clears its own bindings before this class clears its three fields.
    super.unbind(target);

    target.mTabs = null;
    target.mAppBar = null;
    target.mViewpager = null;
  }
}
