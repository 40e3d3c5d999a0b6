/*
 * Binds each view field of a MineTaskViewHolder to the child view with the matching resource id,
 * and clears those fields again on unbind. bind looks every id up in source through the
 * ButterKnife Finder, casts the result to the field's declared type and stores it on the target.
 * unbind nulls the same fourteen fields, so views cannot be read through the holder after that
 * call.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * The type bound lets this binder also serve subclasses of MineTaskViewHolder, since it only
 * touches fields they inherit.
 */
public class MineTaskViewHolder$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.viewholder.MineTaskViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is stored on the target right
    // after it is found.
    View view;
    // findRequiredView fails when the id is absent from source. The quoted string only names the
    // field in that failure message, so a layout missing any of these ids breaks binding of the
    // whole row.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    // castView converts the found view to the type of the target field. A layout view of an
    // incompatible class fails here rather than at a later use.
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.iv_top, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.ll_top_and_hot, "field 'mLlTopAndHot'");
    target.mLlTopAndHot = finder.castView(view, R.id.ll_top_and_hot, "field 'mLlTopAndHot'");
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'mTvReward'");
    target.mTvReward = finder.castView(view, R.id.tv_reward, "field 'mTvReward'");
    view = finder.findRequiredView(source, R.id.rl_top_extra_hot, "field 'mRlTopExtraHot'");
    target.mRlTopExtraHot = finder.castView(view, R.id.rl_top_extra_hot, "field 'mRlTopExtraHot'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.remainDay, "field 'mRemainDay'");
    target.mRemainDay = finder.castView(view, R.id.remainDay, "field 'mRemainDay'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.iv_hot, "field 'mHot'");
    target.mHot = finder.castView(view, R.id.iv_hot, "field 'mHot'");
    view = finder.findRequiredView(source, R.id.avatar_container, "field 'mAvatarContainer'");
    target.mAvatarContainer = finder.castView(view, R.id.avatar_container, "field 'mAvatarContainer'");
    view = finder.findRequiredView(source, R.id.layout_normal_task_holder_mine, "field 'mLayoutNormalTaskHolderMine'");
    target.mLayoutNormalTaskHolderMine = finder.castView(view, R.id.layout_normal_task_holder_mine, "field 'mLayoutNormalTaskHolderMine'");
    view = finder.findRequiredView(source, R.id.category, "field 'mCategory'");
    target.mCategory = finder.castView(view, R.id.category, "field 'mCategory'");
    view = finder.findRequiredView(source, R.id.read_count, "field 'mReadCount'");
    target.mReadCount = finder.castView(view, R.id.read_count, "field 'mReadCount'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in a different order than bind sets them, but it is the same set of
    // fourteen.
    target.mImage = null;
    target.mTitle = null;
    target.mTop = null;
    target.mLlTopAndHot = null;
    target.mTvReward = null;
    target.mRlTopExtraHot = null;
    target.mStatus = null;
    target.mRemainDay = null;
    target.mTime = null;
    target.mHot = null;
    target.mAvatarContainer = null;
    target.mLayoutNormalTaskHolderMine = null;
    target.mCategory = null;
    target.mReadCount = null;
  }
}
