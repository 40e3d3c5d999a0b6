/*
 * Wires ShareActivity's views once its layout is set. bind runs the parent binder first, then
 * looks up each required view by id, stores it in the matching target field, and gives the three
 * share buttons and the close image a DebouncingOnClickListener that forwards clicks to
 * target.onClick. unbind clears the same seven fields after the parent's unbind, so the activity
 * stops holding those views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class ShareActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.ShareActivity>
    extends BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is not in the source layout, so
   * every id here must exist in activity_share; castView hands the view back typed as the target
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // This view both fills a field and gets a click listener, which is why the description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.btn_share_qqcircle, "field 'btnShareQQCircle' and method 'onClick'");
    target.btnShareQQCircle = finder.castView(view, R.id.btn_share_qqcircle, "field 'btnShareQQCircle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_share_qqzone, "field 'btnShareQQZone' and method 'onClick'");
    target.btnShareQQZone = finder.castView(view, R.id.btn_share_qqzone, "field 'btnShareQQZone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_share_tip, "field 'textShareTip'");
    target.textShareTip = finder.castView(view, R.id.text_share_tip, "field 'textShareTip'");
    view = finder.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'");
    target.mLayoutContainer = finder.castView(view, R.id.layout_container, "field 'mLayoutContainer'");
    view = finder.findRequiredView(source, R.id.btn_share_WechatContacts, "field 'btnShareWechatContacts' and method 'onClick'");
    target.btnShareWechatContacts = finder.castView(view, R.id.btn_share_WechatContacts, "field 'btnShareWechatContacts'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_image, "field 'mCbImage'");
    target.mCbImage = finder.castView(view, R.id.cb_image, "field 'mCbImage'");
    view = finder.findRequiredView(source, R.id.ll_checkbox, "field 'mLlCheckbox'");
    target.mLlCheckbox = finder.castView(view, R.id.ll_checkbox, "field 'mLlCheckbox'");
    // image_task_close only gets a listener and no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.image_task_close, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Mirrors bind: the parent unbind runs first, then only the fields bind assigned are set to
   * null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.btnShareQQCircle = null;
    target.btnShareQQZone = null;
    target.textShareTip = null;
    target.mLayoutContainer = null;
    target.btnShareWechatContacts = null;
    target.mCbImage = null;
    target.mLlCheckbox = null;
  }
}
