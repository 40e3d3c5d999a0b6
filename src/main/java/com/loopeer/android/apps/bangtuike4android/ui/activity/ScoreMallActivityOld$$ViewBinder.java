/*
 * Binds the score mall screen's views to the fields of a ScoreMallActivityOld and clears them
 * again. bind first lets the base activity binder do its part, then looks up each view by id and
 * assigns it to the matching field. unbind mirrors it and nulls the same six fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.SliderLayout;

public class ScoreMallActivityOld$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.ScoreMallActivityOld> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the fields it owns are set before the ones added by this
        // screen.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the layout has no view with this id, and the text names the
        // field in that error; castView then assigns it to the field's declared type.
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
    }

    @Override
    public void unbind(T target) {
        // Fields are nulled after the base binder's unbind so the activity no longer holds its
        // view tree.
        super.unbind(target);

        target.slider = null;
        target.indicator = null;
        target.sliderContainer = null;
        target.collapsingToolbar = null;
        target.appBarLayout = null;
        target.mToolbar = null;
    }
}
