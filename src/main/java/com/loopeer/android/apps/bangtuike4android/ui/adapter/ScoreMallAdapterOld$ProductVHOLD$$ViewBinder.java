/*
 * Attaches the four product-row views of a ScoreMallAdapterOld.ProductVHOLD by resource id, and
 * unbind releases them again. bind runs when the holder's constructor calls ButterKnife.bind, and
 * unbind clears the same fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;

public class ScoreMallAdapterOld$ProductVHOLD$$ViewBinder<T extends ScoreMallAdapterOld.ProductVHOLD> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so a row layout missing one of these ids fails
    // here, with the quoted field name in the message. castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.commodity_img, "field 'commodityImg'");
    target.commodityImg = finder.castView(view, R.id.commodity_img, "field 'commodityImg'");
    view = finder.findRequiredView(source, R.id.commodity_name, "field 'commodityName'");
    target.commodityName = finder.castView(view, R.id.commodity_name, "field 'commodityName'");
    view = finder.findRequiredView(source, R.id.commodity_score, "field 'commodityScore'");
    target.commodityScore = finder.castView(view, R.id.commodity_score, "field 'commodityScore'");
    view = finder.findRequiredView(source, R.id.goods_original_cast, "field 'goodsOriginalCast'");
    target.goodsOriginalCast = finder.castView(view, R.id.goods_original_cast, "field 'goodsOriginalCast'");
  }

  @Override public void unbind(T target) {
    target.commodityImg = null;
    target.commodityName = null;
    target.commodityScore = null;
    target.goodsOriginalCast = null;
  }
}
