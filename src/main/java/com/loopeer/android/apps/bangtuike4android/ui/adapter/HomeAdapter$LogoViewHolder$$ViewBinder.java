/*
 * Connects a HomeAdapter.LogoViewHolder to its layout: bind finds the slider, its page indicator
 * and the surrounding frame by id and stores them on the holder, while unbind sets all three
 * fields back to null.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.view.SliderLayout;

public class HomeAdapter$LogoViewHolder$$ViewBinder<T extends HomeAdapter.LogoViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.slider, "field 'mSlider'");
		target.mSlider = (SliderLayout) finder.castView(view, R.id.slider, "field 'mSlider'");
		view = (View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
		target.mIndicator = (PagerIndicator) finder.castView(view, R.id.indicator, "field 'mIndicator'");
		view = (View) finder.findRequiredView(source, R.id.slider_container, "field 'mSliderContainer'");
		target.mSliderContainer = (FrameLayout) finder.castView(view, R.id.slider_container, "field 'mSliderContainer'");
	}

	/**
	 * After this the holder's view fields are null and must not be used until bind runs again.
	 */
	@Override public void unbind(T target) {
		target.mSlider = null;
		target.mIndicator = null;
		target.mSliderContainer = null;
	}
}
