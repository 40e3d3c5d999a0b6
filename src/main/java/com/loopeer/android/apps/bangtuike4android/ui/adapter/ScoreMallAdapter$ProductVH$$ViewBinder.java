/*
 * Wires ScoreMallAdapter.ProductVH's four fields to their views by id. bind asks the ButterKnife
 * finder for each one as a required view, naming the field in the description used if the view is
 * missing, and casts it to the field's type.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;

public class ScoreMallAdapter$ProductVH$$ViewBinder<T extends ScoreMallAdapter.ProductVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commodity_img, "field 'commodityImg'");
    target.commodityImg = finder.castView(view, R.id.commodity_img, "field 'commodityImg'");
    view = finder.findRequiredView(source, R.id.commodity_name, "field 'commodityName'");
    target.commodityName = finder.castView(view, R.id.commodity_name, "field 'commodityName'");
    view = finder.findRequiredView(source, R.id.product_desc, "field 'productDesc'");
    target.productDesc = finder.castView(view, R.id.product_desc, "field 'productDesc'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
  }

  /**
   * Clears the same four fields so the holder no longer references the views.
   */
  @Override public void unbind(T target) {
    target.commodityImg = null;
    target.commodityName = null;
    target.productDesc = null;
    target.price = null;
  }
}
