/*
 * Copies this screen's tab strip, pager and app bar from the inflated layout into the activity's
 * fields after the base binder has filled its own, and nulls them again on unbind. Each lookup is
 * required, so a layout lacking one of these ids fails at bind time with the quoted field name in
 * the message.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithTipTabLayout;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so inherited views are bound before these.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tabs = null;
        target.viewpager = null;
        target.appBarLayout = null;
    }
}
