/*
 * Attaches the six views of a PropertyAdapter.PropertyVH row and detaches them again. bind finds
 * each id with findRequiredView, which throws an exception naming the field when the layout lacks
 * that id. It then uses castView to convert the view to the field's type. unbind nulls the same
 * six fields, so the holder stops referencing the views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;

public class PropertyAdapter$PropertyVH$$ViewBinder<T extends PropertyAdapter.PropertyVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar field is tied to sdv_pro rather than an id named after the field. Renaming either
    // side requires this lookup and the holder's Bind annotation to change together.
    view = finder.findRequiredView(source, R.id.sdv_pro, "field 'mPropertyAvatar'");
    target.mPropertyAvatar = finder.castView(view, R.id.sdv_pro, "field 'mPropertyAvatar'");
    view = finder.findRequiredView(source, R.id.tv_prop_name, "field 'mTvPropName'");
    target.mTvPropName = finder.castView(view, R.id.tv_prop_name, "field 'mTvPropName'");
    view = finder.findRequiredView(source, R.id.tv_prop_num, "field 'mTvPropNum'");
    target.mTvPropNum = finder.castView(view, R.id.tv_prop_num, "field 'mTvPropNum'");
    view = finder.findRequiredView(source, R.id.tv_use_or_used, "field 'mTvUseOrUsed'");
    target.mTvUseOrUsed = finder.castView(view, R.id.tv_use_or_used, "field 'mTvUseOrUsed'");
    view = finder.findRequiredView(source, R.id.tv_prop_desc, "field 'mTvPropDesc'");
    target.mTvPropDesc = finder.castView(view, R.id.tv_prop_desc, "field 'mTvPropDesc'");
    // mCancle is found by tv_cancle. That id must match the layout and the id check in the
    // holder's onClick.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'mCancle'");
    target.mCancle = finder.castView(view, R.id.tv_cancle, "field 'mCancle'");
  }

  @Override
  public void unbind(T target) {
    target.mPropertyAvatar = null;
    target.mTvPropName = null;
    target.mTvPropNum = null;
    target.mTvUseOrUsed = null;
    target.mTvPropDesc = null;
    target.mCancle = null;
  }
}
