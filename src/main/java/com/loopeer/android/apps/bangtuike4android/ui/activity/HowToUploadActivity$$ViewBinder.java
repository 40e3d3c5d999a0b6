/*
 * Binds the info text and the illustration image of the upload-help screen for ButterKnife. bind
 * casts each view found by id into its field after the base bindings, and unbind nulls both after
 * the base unbinds.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class HowToUploadActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.HowToUploadActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
    view = finder.findRequiredView(source, R.id.image_upload, "field 'mImgUpload'");
    target.mImgUpload = finder.castView(view, R.id.image_upload, "field 'mImgUpload'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvInfo = null;
    target.mImgUpload = null;
  }
}
