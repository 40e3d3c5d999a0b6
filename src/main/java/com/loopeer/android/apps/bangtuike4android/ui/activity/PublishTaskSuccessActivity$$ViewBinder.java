/*
 * Binds the views of PublishTaskSuccessActivity's layout to its fields and routes clicks on three
 * of them to its onClick, after the base activity binder has done its own binding. For each id,
 * the Finder looks the view up in source and casts it; the quoted string names the field and
 * method in the error raised when a required view is missing or has the wrong type. unbind undoes
 * the work by clearing every field that bind set.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class PublishTaskSuccessActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskSuccessActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the base activity's views first, so the fields declared higher up are
    // ready before this class's fields.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // DebouncingOnClickListener filters rapid repeat clicks, then forwards the click to doClick,
    // which hands the view to the activity's single onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_pro, "field 'sdvPro'");
    target.sdvPro = (SimpleDraweeView) finder.castView(view, R.id.sdv_pro, "field 'sdvPro'");
    view = finder.findRequiredView(source, R.id.tv_prop_desc, "field 'tvPropDesc'");
    target.tvPropDesc = (TextView) finder.castView(view, R.id.tv_prop_desc, "field 'tvPropDesc'");
    view = finder.findRequiredView(source, R.id.tv_prop_name, "field 'tvPropName'");
    target.tvPropName = (TextView) finder.castView(view, R.id.tv_prop_name, "field 'tvPropName'");
    // The button, this view and tv_use_or_used2 all share the activity's onClick, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.tv_use_or_used, "field 'tvUseOrUsed' and method 'onClick'");
    target.tvUseOrUsed = (TextView) finder.castView(view, R.id.tv_use_or_used, "field 'tvUseOrUsed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_prop_name2, "field 'tvPropName2'");
    target.tvPropName2 = (TextView) finder.castView(view, R.id.tv_prop_name2, "field 'tvPropName2'");
    view = finder.findRequiredView(source, R.id.tv_use_or_used2, "field 'tvUseOrUsed2' and method 'onClick'");
    target.tvUseOrUsed2 = (TextView) finder.castView(view, R.id.tv_use_or_used2, "field 'tvUseOrUsed2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_pro2, "field 'sdvPro2'");
    target.sdvPro2 = (SimpleDraweeView) finder.castView(view, R.id.sdv_pro2, "field 'sdvPro2'");
    view = finder.findRequiredView(source, R.id.tv_prop_desc2, "field 'tvPropDesc2'");
    target.tvPropDesc2 = (TextView) finder.castView(view, R.id.tv_prop_desc2, "field 'tvPropDesc2'");
  }

  /**
   * Nulls each field bound above after the superclass unbinds, so the activity no longer refers to
   * these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.btnConfirm = null;
    target.sdvPro = null;
    target.tvPropDesc = null;
    target.tvPropName = null;
    target.tvUseOrUsed = null;
    target.tvPropName2 = null;
    target.tvUseOrUsed2 = null;
    target.sdvPro2 = null;
    target.tvPropDesc2 = null;
  }
}
