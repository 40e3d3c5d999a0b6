/*
 * Binds the tab host and content container of MainActivity to their views after the base binder
 * has bound its own fields, and nulls both on unbind. findRequiredView fails with the quoted field
 * description when the id is missing, and castView turns the found view into the field's type.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithButtonFragmentTabHost;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
        target.mTabHost = (WithButtonFragmentTabHost) finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
        view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = (FrameLayout) finder.castView(view, R.id.container, "field 'mContainer'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mTabHost = null;
        target.mContainer = null;
    }
}
