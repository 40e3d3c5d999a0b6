/*
 * Binds the views of UploadFriendImageActivity's layout onto its fields and routes three of those
 * views' clicks to its onClick method. bind runs the base binder first, then looks up each id with
 * findRequiredView, casts it into the matching field, and for the clickable ids wraps
 * target.onClick in a DebouncingOnClickListener. unbind clears the five view fields after the base
 * unbind, so the activity no longer holds its views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class UploadFriendImageActivity$$ViewBinder<T extends UploadFriendImageActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The text argument names the field and method the view serves, and it is used in the error
    // reported when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.image_upload_view, "field 'imageUploadView'");
    target.imageUploadView = finder.castView(view, R.id.image_upload_view, "field 'imageUploadView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_container, "field 'uploadContainer'");
    target.uploadContainer = finder.castView(view, R.id.upload_container, "field 'uploadContainer'");
    view = finder.findRequiredView(source, R.id.action, "field 'aciton' and method 'onClick'");
    target.aciton = finder.castView(view, R.id.action, "field 'aciton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_image_rule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.upload_image_rule, "field 'tvRule'");
    // This view is only a click source, so no field holds it and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_screenshoot_tip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.imageUploadView = null;
    target.btnSubmit = null;
    target.uploadContainer = null;
    target.aciton = null;
    target.tvRule = null;
  }
}
