/*
 * Fills the view fields of a TaskDetailTopFragment from its inflated layout and wires its click
 * handlers, building on the base fragment's binder. bind first lets the superclass bind the base
 * fields. It then looks up each required id, casts the view to the field's type, and for clickable
 * ids attaches a debouncing listener that forwards to the fragment's single onClick. Three ids get
 * only a listener and no field. unbind undoes the field assignments after the superclass does its
 * own, so bind must run on a built view tree before the fragment reads any of these fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Generic over the target type so the binder also accepts subclasses of the fragment, and it
 * inherits from the base binder so the base fields are handled there.
 */
@SuppressWarnings("unchecked")
public class TaskDetailTopFragment$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailTopFragment> extends com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailBaseFragment$$ViewBinder<T> {
  /**
   * The finder searches source, the root of the fragment's view hierarchy, and writes straight
   * into the target's fields, which is why those fields cannot be private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass runs first so the base fragment's fields are set before this class adds its
    // own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the description text when the id is missing from the layout, so
    // every id below must exist in fragment_task_detail_top rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    // castView checks the view against the field's declared type, inferred from the assignment,
    // and reports the same description text if the types do not match.
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.more_web, "field 'mMoreWeb' and method 'onClick'");
    target.mMoreWeb = finder.castView(view, R.id.more_web, "field 'mMoreWeb'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // a screen or sends a follow request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Every clickable view routes to the same onClick, which picks its action by the view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_gradient, "field 'gradient'");
    // gradient is declared as a plain View, so the found view is assigned without a cast.
    target.gradient = view;
    view = finder.findRequiredView(source, R.id.h5, "field 'h5OverImage'");
    target.h5OverImage = finder.castView(view, R.id.h5, "field 'h5OverImage'");
    view = finder.findRequiredView(source, R.id.more_comment, "field 'mMoreComment' and method 'onClick'");
    target.mMoreComment = finder.castView(view, R.id.more_comment, "field 'mMoreComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_list_view, "field 'mCommentListView'");
    target.mCommentListView = finder.castView(view, R.id.comment_list_view, "field 'mCommentListView'");
    view = finder.findRequiredView(source, R.id.task_title_container, "field 'mTaskTitleContainer'");
    target.mTaskTitleContainer = finder.castView(view, R.id.task_title_container, "field 'mTaskTitleContainer'");
    view = finder.findRequiredView(source, R.id.task_list_view, "field 'mTaskListView'");
    target.mTaskListView = finder.castView(view, R.id.task_list_view, "field 'mTaskListView'");
    view = finder.findRequiredView(source, R.id.comment_empty_placeholder, "field 'noCommentPlaceHolder'");
    target.noCommentPlaceHolder = finder.castView(view, R.id.comment_empty_placeholder, "field 'noCommentPlaceHolder'");
    view = finder.findRequiredView(source, R.id.view_scroll, "field 'mScrollListenerScrollView'");
    target.mScrollListenerScrollView = finder.castView(view, R.id.view_scroll, "field 'mScrollListenerScrollView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tag_container, "field 'mTagContainer' and method 'onClick'");
    target.mTagContainer = finder.castView(view, R.id.tag_container, "field 'mTagContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_account_container, "field 'mPublicAccountContainer'");
    target.mPublicAccountContainer = finder.castView(view, R.id.public_account_container, "field 'mPublicAccountContainer'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'mImgAvatar' and method 'onClick'");
    target.mImgAvatar = finder.castView(view, R.id.img_avatar, "field 'mImgAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_container, "field 'mPersonInfoContainer'");
    target.mPersonInfoContainer = finder.castView(view, R.id.person_info_container, "field 'mPersonInfoContainer'");
    view = finder.findRequiredView(source, R.id.layout_taskdetail_top, "field 'mLayoutTaskdetailTop'");
    target.mLayoutTaskdetailTop = finder.castView(view, R.id.layout_taskdetail_top, "field 'mLayoutTaskdetailTop'");
    view = finder.findRequiredView(source, R.id.task_tag_container, "field 'mTaskTagContainer'");
    target.mTaskTagContainer = finder.castView(view, R.id.task_tag_container, "field 'mTaskTagContainer'");
    view = finder.findRequiredView(source, R.id.img_public_account_avatar, "field 'mImgPublicAccountAvatar' and method 'onClick'");
    target.mImgPublicAccountAvatar = finder.castView(view, R.id.img_public_account_avatar, "field 'mImgPublicAccountAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_public_account_follow_avatar, "field 'mImgPublicAccountFollowAvatar' and method 'onClick'");
    target.mImgPublicAccountFollowAvatar = finder.castView(view, R.id.img_public_account_follow_avatar, "field 'mImgPublicAccountFollowAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_account_follow_contianer, "field 'mPublicAccountFollowContianer'");
    target.mPublicAccountFollowContianer = finder.castView(view, R.id.public_account_follow_contianer, "field 'mPublicAccountFollowContianer'");
    view = finder.findRequiredView(source, R.id.im_avatar_or_public_icon, "field 'mImgAvatarOrPublicIcon'");
    target.mImgAvatarOrPublicIcon = finder.castView(view, R.id.im_avatar_or_public_icon, "field 'mImgAvatarOrPublicIcon'");
    view = finder.findRequiredView(source, R.id.tv_public_account_name, "field 'mTvPublicAccountName'");
    target.mTvPublicAccountName = finder.castView(view, R.id.tv_public_account_name, "field 'mTvPublicAccountName'");
    view = finder.findRequiredView(source, R.id.tv_public_account_id, "field 'mTvPublicAccountId'");
    target.mTvPublicAccountId = finder.castView(view, R.id.tv_public_account_id, "field 'mTvPublicAccountId'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername' and method 'onClick'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_public_account_follow_name, "field 'mTvPublicAccountFollowName'");
    target.mTvPublicAccountFollowName = finder.castView(view, R.id.tv_public_account_follow_name, "field 'mTvPublicAccountFollowName'");
    view = finder.findRequiredView(source, R.id.ib_share_count, "field 'mIbShareCount'");
    target.mIbShareCount = finder.castView(view, R.id.ib_share_count, "field 'mIbShareCount'");
    view = finder.findRequiredView(source, R.id.tv_share_and_expose, "field 'mTvShareAndExpose'");
    target.mTvShareAndExpose = finder.castView(view, R.id.tv_share_and_expose, "field 'mTvShareAndExpose'");
    view = finder.findRequiredView(source, R.id.ll_scroll, "field 'mLlScroll'");
    target.mLlScroll = finder.castView(view, R.id.ll_scroll, "field 'mLlScroll'");
    view = finder.findRequiredView(source, R.id.ib_public_account_follow, "field 'mIbFollow' and method 'onClick'");
    target.mIbFollow = finder.castView(view, R.id.ib_public_account_follow, "field 'mIbFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_notice, "field 'mIbNotice' and method 'onClick'");
    target.mIbNotice = finder.castView(view, R.id.ib_notice, "field 'mIbNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This id has a click handler but no field, so it is also absent from unbind.
    view = finder.findRequiredView(source, R.id.overimage_h5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_count_contianer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_notice_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields lets the fragment drop its references to the destroyed view tree; the
   * click listeners stay on the views themselves and are discarded with them.
   */
  @Override public void unbind(T target) {
    // The superclass clears the base fields first, the mirror of the order used in bind.
    super.unbind(target);

    target.mContent = null;
    target.mMoreWeb = null;
    target.gradient = null;
    target.h5OverImage = null;
    target.mMoreComment = null;
    target.mCommentListView = null;
    target.mTaskTitleContainer = null;
    target.mTaskListView = null;
    target.noCommentPlaceHolder = null;
    target.mScrollListenerScrollView = null;
    target.mToolbar = null;
    target.mTagContainer = null;
    target.mPublicAccountContainer = null;
    target.mImgAvatar = null;
    target.mPersonInfoContainer = null;
    target.mLayoutTaskdetailTop = null;
    target.mTaskTagContainer = null;
    target.mImgPublicAccountAvatar = null;
    target.mImgPublicAccountFollowAvatar = null;
    target.mPublicAccountFollowContianer = null;
    target.mImgAvatarOrPublicIcon = null;
    target.mTvPublicAccountName = null;
    target.mTvPublicAccountId = null;
    target.mTvUsername = null;
    target.mTvPublicAccountFollowName = null;
    target.mIbShareCount = null;
    target.mTvShareAndExpose = null;
    target.mLlScroll = null;
    target.mIbFollow = null;
    target.mIbNotice = null;
  }
}
