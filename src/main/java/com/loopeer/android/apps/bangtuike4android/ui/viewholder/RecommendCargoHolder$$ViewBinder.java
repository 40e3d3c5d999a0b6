/*
 * Connects the eight view fields of RecommendCargoHolder to the views in its row layout, and
 * clears them again. bind looks up each id in source through the finder, casts the found view to
 * the field's declared type and stores it on the target. unbind sets every field back to null, so
 * the holder no longer keeps those views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;

public class RecommendCargoHolder$$ViewBinder<T extends RecommendCargoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.iv_top, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.category, "field 'mCategory'");
    target.mCategory = finder.castView(view, R.id.category, "field 'mCategory'");
    view = finder.findRequiredView(source, R.id.exposure_count, "field 'mExposureCount'");
    target.mExposureCount = finder.castView(view, R.id.exposure_count, "field 'mExposureCount'");
  }

  @Override public void unbind(T target) {
    // Nulls the same eight fields that bind filled, in the same order.
    target.mImage = null;
    target.mTop = null;
    target.mTitle = null;
    target.mAvatar = null;
    target.mName = null;
    target.mTime = null;
    target.mCategory = null;
    target.mExposureCount = null;
  }
}
