/*
 * Binds the upload screen's views to the activity's fields by id and sends clicks on three of them
 * to the activity's single onClick. The base activity's binder runs first. Each lookup is
 * required, so a missing id fails binding instead of leaving a null field. unbind clears the four
 * fields after the base class clears its own.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

// Generated code from Butter Knife. Do not modify!
public class UploadTaskImageActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.UploadTaskImageActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields bound by the base activity are set before this screen's fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.image_upload_view, "field 'imageUploadView'");
    target.imageUploadView = finder.castView(view, R.id.image_upload_view, "field 'imageUploadView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap on submit starts only one upload.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_screenshoot_tip, "field 'tvScreenshootTip' and method 'onClick'");
    target.tvScreenshootTip = finder.castView(view, R.id.tv_screenshoot_tip, "field 'tvScreenshootTip'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    // This view has no field in the activity; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.text_upload_image_tip, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the four fields set in bind are nulled; the listeners stay on their views.
    super.unbind(target);

    target.imageUploadView = null;
    target.btnSubmit = null;
    target.tvScreenshootTip = null;
    target.mImage = null;
  }
}
