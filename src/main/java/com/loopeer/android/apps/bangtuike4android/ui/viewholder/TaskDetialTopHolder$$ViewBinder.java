/*
 * Connects every view field of a TaskDetialTopHolder to the view with the matching resource id
 * inside a given source, and later clears those fields. bind looks up each id with
 * findRequiredView, casts the result to the field's type with castView, and stores it on the
 * target. For the avatar and name views it also attaches a click listener that forwards to the
 * target's onClick. unbind sets all 25 fields back to null, so a target must be bound again before
 * its views are used.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

public class TaskDetialTopHolder$$ViewBinder<T extends TaskDetialTopHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView locates the view and fails if the id is absent,
   * using the quoted description to name the field in the error; castView then converts it to the
   * field's type. The single local view is reused, so each listener must be attached before view
   * is reassigned by the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_hot, "field 'mIvHot'");
    target.mIvHot = finder.castView(view, R.id.iv_hot, "field 'mIvHot'");
    view = finder.findRequiredView(source, R.id.total_credit, "field 'mTotalCredit'");
    target.mTotalCredit = finder.castView(view, R.id.total_credit, "field 'mTotalCredit'");
    view = finder.findRequiredView(source, R.id.last_credit, "field 'mLastCredit'");
    target.mLastCredit = finder.castView(view, R.id.last_credit, "field 'mLastCredit'");
    view = finder.findRequiredView(source, R.id.category, "field 'mCategory'");
    target.mCategory = finder.castView(view, R.id.category, "field 'mCategory'");
    view = finder.findRequiredView(source, R.id.tv_exprose, "field 'mTvExprose'");
    target.mTvExprose = finder.castView(view, R.id.tv_exprose, "field 'mTvExprose'");
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'mTvReward'");
    target.mTvReward = finder.castView(view, R.id.tv_reward, "field 'mTvReward'");
    view = finder.findRequiredView(source, R.id.tv_tuifriend, "field 'mTvTuifriend'");
    target.mTvTuifriend = finder.castView(view, R.id.tv_tuifriend, "field 'mTvTuifriend'");
    view = finder.findRequiredView(source, R.id.avatar_friend1, "field 'mAvatarFriend1'");
    target.mAvatarFriend1 = finder.castView(view, R.id.avatar_friend1, "field 'mAvatarFriend1'");
    view = finder.findRequiredView(source, R.id.avatar_friend2, "field 'mAvatarFriend2'");
    target.mAvatarFriend2 = finder.castView(view, R.id.avatar_friend2, "field 'mAvatarFriend2'");
    view = finder.findRequiredView(source, R.id.avatar_friend3, "field 'mAvatarFriend3'");
    target.mAvatarFriend3 = finder.castView(view, R.id.avatar_friend3, "field 'mAvatarFriend3'");
    view = finder.findRequiredView(source, R.id.iv_friend_add, "field 'ivFriendAdd'");
    target.ivFriendAdd = finder.castView(view, R.id.iv_friend_add, "field 'ivFriendAdd'");
    // The description names both the field and the click method, so an error about a missing
    // avatar view also points at the handler that depends on it.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier click is
    // still being handled, so a quick double tap calls the target's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name view gets the same forwarding listener as the avatar. The target's one onClick
    // handles both and does not check which view was clicked.
    view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onClick'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.avatar_container, "field 'mAvatarContainer'");
    target.mAvatarContainer = finder.castView(view, R.id.avatar_container, "field 'mAvatarContainer'");
    view = finder.findRequiredView(source, R.id.layout_taskdetail_top, "field 'mLayoutTaskdetailTop'");
    target.mLayoutTaskdetailTop = finder.castView(view, R.id.layout_taskdetail_top, "field 'mLayoutTaskdetailTop'");
    view = finder.findRequiredView(source, R.id.note, "field 'mNote'");
    target.mNote = finder.castView(view, R.id.note, "field 'mNote'");
    view = finder.findRequiredView(source, R.id.time_leave_message, "field 'mTimeLeaveMessage'");
    target.mTimeLeaveMessage = finder.castView(view, R.id.time_leave_message, "field 'mTimeLeaveMessage'");
    view = finder.findRequiredView(source, R.id.time_and_remain, "field 'mTimeAndRemain'");
    target.mTimeAndRemain = finder.castView(view, R.id.time_and_remain, "field 'mTimeAndRemain'");
    view = finder.findRequiredView(source, R.id.remaind_day, "field 'mRemainDay'");
    target.mRemainDay = finder.castView(view, R.id.remaind_day, "field 'mRemainDay'");
    view = finder.findRequiredView(source, R.id.iv_maseter_note, "field 'mMasterNote'");
    target.mMasterNote = finder.castView(view, R.id.iv_maseter_note, "field 'mMasterNote'");
    view = finder.findRequiredView(source, R.id.ll_share_user, "field 'mShareUser'");
    target.mShareUser = finder.castView(view, R.id.ll_share_user, "field 'mShareUser'");
    view = finder.findRequiredView(source, R.id.account_wx_offical, "field 'mIVAccountWxOffical'");
    target.mIVAccountWxOffical = finder.castView(view, R.id.account_wx_offical, "field 'mIVAccountWxOffical'");
    view = finder.findRequiredView(source, R.id.avatar_influence, "field 'mAvatarInfluence'");
    target.mAvatarInfluence = finder.castView(view, R.id.avatar_influence, "field 'mAvatarInfluence'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvHot = null;
    target.mTotalCredit = null;
    target.mLastCredit = null;
    target.mCategory = null;
    target.mTvExprose = null;
    target.mTvReward = null;
    target.mTvTuifriend = null;
    target.mAvatarFriend1 = null;
    target.mAvatarFriend2 = null;
    target.mAvatarFriend3 = null;
    target.ivFriendAdd = null;
    target.mAvatar = null;
    target.mName = null;
    target.mTime = null;
    target.mAvatarContainer = null;
    target.mLayoutTaskdetailTop = null;
    target.mNote = null;
    target.mTimeLeaveMessage = null;
    target.mTimeAndRemain = null;
    target.mRemainDay = null;
    target.mMasterNote = null;
    target.mShareUser = null;
    target.mIVAccountWxOffical = null;
    target.mAvatarInfluence = null;
  }
}
