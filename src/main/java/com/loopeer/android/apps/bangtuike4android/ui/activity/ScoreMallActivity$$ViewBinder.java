/*
 * Connects ScoreMallActivity's eight view fields to views found in the given source, and nulls
 * them again on unbind; this screen gets no click listeners from the binder. The base binder runs
 * first in both methods. Some field names differ from their ids, such as R.id.toolbar going to
 * mToolbar, and the quoted text names the field.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class ScoreMallActivity$$ViewBinder<T extends ScoreMallActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    /**
     * Each lookup is required and cast to the field's declared type, so a missing id or a
     * mismatched view class stops binding at that field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
        target.slider = finder.castView(view, R.id.slider, "field 'slider'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.slider_container, "field 'sliderContainer'");
        target.sliderContainer = finder.castView(view, R.id.slider_container, "field 'sliderContainer'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
        target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
        // mViewPager must be bound before the tab request returns, because that callback sets its
        // adapter.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    }

    @Override public void unbind(T target) {
        // The base class clears its fields first; the eight fields below are then set to null so
        // the activity stops referencing the views.
        super.unbind(target);

        target.slider = null;
        target.indicator = null;
        target.sliderContainer = null;
        target.collapsingToolbar = null;
        target.appBarLayout = null;
        target.mToolbar = null;
        target.mTabs = null;
        target.mViewPager = null;
    }
}
