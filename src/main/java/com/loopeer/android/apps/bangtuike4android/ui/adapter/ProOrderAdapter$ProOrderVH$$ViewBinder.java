/*
 * Fills the six view fields of a ProOrderAdapter.ProOrderVH from its row layout, and clears them
 * again. bind looks up each id with ButterKnife's findRequiredView, which throws when the layout
 * lacks that id. It then uses castView to convert the view to the field's declared type. unbind
 * sets every one of those fields back to null, so the holder no longer references the views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;

/**
 * The type bound lets this binder serve ProOrderVH or a subclass, assigning directly to the
 * holder's package-visible fields.
 */
public class ProOrderAdapter$ProOrderVH$$ViewBinder<T extends ProOrderAdapter.ProOrderVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is stored in its target field
    // right after the cast.
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_prop_name, "field 'tvPropName'");
    target.tvPropName = finder.castView(view, R.id.tv_prop_name, "field 'tvPropName'");
    view = finder.findRequiredView(source, R.id.tv_prop_num, "field 'tvPropNum'");
    target.tvPropNum = finder.castView(view, R.id.tv_prop_num, "field 'tvPropNum'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.tvPropName = null;
    target.tvPropNum = null;
    target.tvSelect = null;
    target.tvStatus = null;
    target.time = null;
  }
}
