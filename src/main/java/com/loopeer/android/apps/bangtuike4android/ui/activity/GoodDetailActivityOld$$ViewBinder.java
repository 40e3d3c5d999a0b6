/*
 * Wires the views of the product detail screen into the activity's fields for ButterKnife. bind
 * looks up each view by id and casts it into its field, and unbind clears those same fields. Both
 * call the superclass first, so the base activity's own bindings are set and cleared along with
 * these.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class GoodDetailActivityOld$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.GoodDetailActivityOld> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * Each pair of calls finds a required view, then casts it to the field's type. The finder fails
   * if the id is absent from the source, and the quoted field name only labels that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider, "field 'slider'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.slider_container, "field 'sliderContainer'");
    target.sliderContainer = finder.castView(view, R.id.slider_container, "field 'sliderContainer'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'goodName'");
    target.goodName = finder.castView(view, R.id.good_name, "field 'goodName'");
    view = finder.findRequiredView(source, R.id.good_score, "field 'goodScore'");
    target.goodScore = finder.castView(view, R.id.good_score, "field 'goodScore'");
    view = finder.findRequiredView(source, R.id.good_detail, "field 'goodDetail'");
    target.goodDetail = finder.castView(view, R.id.good_detail, "field 'goodDetail'");
    view = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange'");
    target.btnExchange = finder.castView(view, R.id.btn_exchange, "field 'btnExchange'");
    view = finder.findRequiredView(source, R.id.goods_original_cast, "field 'goodsOrginalCast'");
    target.goodsOrginalCast = finder.castView(view, R.id.goods_original_cast, "field 'goodsOrginalCast'");
  }

  /**
   * Nulls exactly the eight fields set in bind, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.slider = null;
    target.indicator = null;
    target.sliderContainer = null;
    target.goodName = null;
    target.goodScore = null;
    target.goodDetail = null;
    target.btnExchange = null;
    target.goodsOrginalCast = null;
  }
}
