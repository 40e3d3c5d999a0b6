/*
 * Binds the nine views of GoodDetailActivity's layout by id into its fields, after the parent
 * binder has bound the base-class views, and sets each of those fields back to null on unbind. No
 * click listeners are attached here; the activity attaches its own button listeners once product
 * data has arrived.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.SliderLayout;

public class GoodDetailActivity$$ViewBinder<T extends GoodDetailActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Each lookup fails instead of returning null when its id is missing, and castView
        // converts the found view to the type of the field it is assigned to, such as
        // SliderLayout, PagerIndicator or WebView, with the description used to label a failure.
        view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
        target.slider = finder.castView(view, R.id.slider, "field 'slider'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.slider_container, "field 'sliderContainer'");
        target.sliderContainer = finder.castView(view, R.id.slider_container, "field 'sliderContainer'");
        view = finder.findRequiredView(source, R.id.good_name, "field 'goodName'");
        target.goodName = finder.castView(view, R.id.good_name, "field 'goodName'");
        view = finder.findRequiredView(source, R.id.good_desc, "field 'goodDesc'");
        target.goodDesc = finder.castView(view, R.id.good_desc, "field 'goodDesc'");
        view = finder.findRequiredView(source, R.id.good_detail, "field 'goodDetail'");
        target.goodDetail = finder.castView(view, R.id.good_detail, "field 'goodDetail'");
        view = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange'");
        target.btnExchange = finder.castView(view, R.id.btn_exchange, "field 'btnExchange'");
        view = finder.findRequiredView(source, R.id.goods_original_cast, "field 'goodsOrginalCast'");
        target.goodsOrginalCast = finder.castView(view, R.id.goods_original_cast, "field 'goodsOrginalCast'");
        view = finder.findRequiredView(source, R.id.btn_mechat, "field 'btnMechat'");
        target.btnMechat = finder.castView(view, R.id.btn_mechat, "field 'btnMechat'");
    }

    @Override
    public void unbind(T target) {
        // super.unbind runs first, so the parent's fields are cleared before these nine.
        super.unbind(target);
        target.slider = null;
        target.indicator = null;
        target.sliderContainer = null;
        target.goodName = null;
        target.goodDesc = null;
        target.goodDetail = null;
        target.btnExchange = null;
        target.goodsOrginalCast = null;
        target.btnMechat = null;
    }
}
