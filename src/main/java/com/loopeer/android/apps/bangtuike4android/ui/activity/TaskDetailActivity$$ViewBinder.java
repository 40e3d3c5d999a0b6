/*
 * Binds TaskDetailActivity's views to its fields. bind first lets the parent binder bind its own
 * views. It then looks up each required view by resource id, casts it to the field's type, stores
 * it, and attaches a debounced listener that forwards to target.onClick for the six clickable ids.
 * unbind calls the parent's unbind and then nulls every field bound here. findRequiredView fails
 * when an id is missing from the inflated layout, so the layout must keep every id used here; the
 * quoted string names the field or method in that failure.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * The bound T lets this binder fill a TaskDetailActivity or any subclass, reusing the parent
 * binder's work through super.
 */
public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent's bindings run first, so base-class fields are already set before this class
    // binds its own.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each value is consumed by the cast or the listener
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.text_share_get_bonus, "field 'mTextShareGetBonus'");
    target.mTextShareGetBonus = finder.castView(view, R.id.text_share_get_bonus, "field 'mTextShareGetBonus'");
    view = finder.findRequiredView(source, R.id.text_upload_image, "field 'mTextUploadImage' and method 'onClick'");
    target.mTextUploadImage = finder.castView(view, R.id.text_upload_image, "field 'mTextUploadImage'");
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
    // reaches onClick once rather than starting the same action twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every clickable id goes to the same onClick, which tells them apart by switching on
          // the view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_share_question, "field 'textShareQuestion'");
    target.textShareQuestion = finder.castView(view, R.id.text_share_question, "field 'textShareQuestion'");
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
    view = finder.findRequiredView(source, R.id.text_comment, "field 'textComment'");
    target.textComment = finder.castView(view, R.id.text_comment, "field 'textComment'");
    view = finder.findRequiredView(source, R.id.report, "field 'report'");
    target.report = finder.castView(view, R.id.report, "field 'report'");
    view = finder.findRequiredView(source, R.id.layout_detail_bar_container, "field 'mLayoutDetailBarContainerShared'");
    target.mLayoutDetailBarContainerShared = finder.castView(view, R.id.layout_detail_bar_container, "field 'mLayoutDetailBarContainerShared'");
    view = finder.findRequiredView(source, R.id.layout_bottom_container_shared, "field 'mLayoutBottomContainerShared'");
    target.mLayoutBottomContainerShared = finder.castView(view, R.id.layout_bottom_container_shared, "field 'mLayoutBottomContainerShared'");
    view = finder.findRequiredView(source, R.id.layout_bottom_container_not_share, "field 'mLayoutBottomContainerNotShare'");
    target.mLayoutBottomContainerNotShare = finder.castView(view, R.id.layout_bottom_container_not_share, "field 'mLayoutBottomContainerNotShare'");
    view = finder.findRequiredView(source, R.id.layout_bottom_container_mytask_share, "field 'mLayoutBottomContainerMytaskShare' and method 'onClick'");
    target.mLayoutBottomContainerMytaskShare = finder.castView(view, R.id.layout_bottom_container_mytask_share, "field 'mLayoutBottomContainerMytaskShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_not_share, "field 'mTvNotShare' and method 'onClick'");
    target.mTvNotShare = finder.castView(view, R.id.tv_not_share, "field 'mTvNotShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_not_share_icon, "field 'mTvNotShareIcon' and method 'onClick'");
    target.mTvNotShareIcon = finder.castView(view, R.id.tv_not_share_icon, "field 'mTvNotShareIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mytask_share_or_restart, "field 'mTvMytaskShareOrRestart' and method 'onClick'");
    target.mTvMytaskShareOrRestart = finder.castView(view, R.id.tv_mytask_share_or_restart, "field 'mTvMytaskShareOrRestart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.detail_bar_not_share, "field 'mLayoutDetailBarContainerNotShare'");
    target.mLayoutDetailBarContainerNotShare = finder.castView(view, R.id.detail_bar_not_share, "field 'mLayoutDetailBarContainerNotShare'");
    view = finder.findRequiredView(source, R.id.detail_bar_mytask, "field 'mLayoutDetailBarContainerMytask'");
    target.mLayoutDetailBarContainerMytask = finder.castView(view, R.id.detail_bar_mytask, "field 'mLayoutDetailBarContainerMytask'");
    view = finder.findRequiredView(source, R.id.tv_task_status, "field 'mTvTaskStatus'");
    target.mTvTaskStatus = finder.castView(view, R.id.tv_task_status, "field 'mTvTaskStatus'");
    view = finder.findRequiredView(source, R.id.mytask_status_container, "field 'mMytaskStatusContainer'");
    target.mMytaskStatusContainer = finder.castView(view, R.id.mytask_status_container, "field 'mMytaskStatusContainer'");
    view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewDivider = finder.castView(view, R.id.view_divider, "field 'viewDivider'");
    view = finder.findRequiredView(source, R.id.mytask_status_credit_container, "field 'mMyTaskStatusCreditContainer'");
    target.mMyTaskStatusCreditContainer = finder.castView(view, R.id.mytask_status_credit_container, "field 'mMyTaskStatusCreditContainer'");
    view = finder.findRequiredView(source, R.id.mytask_status_credit, "field 'tvMyTaskStausCredit'");
    target.tvMyTaskStausCredit = finder.castView(view, R.id.mytask_status_credit, "field 'tvMyTaskStausCredit'");
    // mView is declared as a plain View, so it is stored directly without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
    // text_share has no field and is looked up only to attach the listener, yet it is still
    // required in the layout.
    view = finder.findRequiredView(source, R.id.text_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // The parent's fields are cleared first, mirroring bind, and then this class's fields are
    // cleared.
    super.unbind(target);

    // Nulling each field drops the activity's references to the views of the unbound layout.
    // text_share is not listed because it was never stored.
    target.mContainer = null;
    target.mTextShareGetBonus = null;
    target.mTextUploadImage = null;
    target.textShareQuestion = null;
    target.like = null;
    target.textComment = null;
    target.report = null;
    target.mLayoutDetailBarContainerShared = null;
    target.mLayoutBottomContainerShared = null;
    target.mLayoutBottomContainerNotShare = null;
    target.mLayoutBottomContainerMytaskShare = null;
    target.mTvNotShare = null;
    target.mTvNotShareIcon = null;
    target.mTvMytaskShareOrRestart = null;
    target.mLayoutDetailBarContainerNotShare = null;
    target.mLayoutDetailBarContainerMytask = null;
    target.mTvTaskStatus = null;
    target.mMytaskStatusContainer = null;
    target.viewDivider = null;
    target.mMyTaskStatusCreditContainer = null;
    target.tvMyTaskStausCredit = null;
    target.mView = null;
  }
}
