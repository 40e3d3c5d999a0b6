/*
 * Wires a NormalTaskViewHolder's view fields to the views in its row layout and detaches them
 * again. bind looks up each view by resource id, casts it to the field's declared type and stores
 * it on the target. The avatar container also gets a click listener that forwards to the target's
 * onClick. unbind clears every field that bind set. The holder's fields are only usable after bind
 * has run, which NormalTaskViewHolder's constructor triggers through ButterKnife.bind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.widget.ForegroundLinearLayout;
import com.laputapp.widget.ForegroundRelativeLayout;
import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Generic over T so a subclass of NormalTaskViewHolder can be bound through the same field
 * assignments, since every field written here is declared on NormalTaskViewHolder.
 */
public class NormalTaskViewHolder$$ViewBinder<T extends NormalTaskViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails when the id is missing from the source, and
   * the quoted description names the field in that failure. castView fails likewise when the
   * view's class does not match the field type, such as a TextView where a SimpleDraweeView is
   * expected.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the single local view, so a lookup must be followed by its own cast before
    // the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.platform, "field 'mPlatform'");
    target.mPlatform = finder.castView(view, R.id.platform, "field 'mPlatform'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_total_bonus, "field 'mTextTotalBonus'");
    target.mTextTotalBonus = finder.castView(view, R.id.text_total_bonus, "field 'mTextTotalBonus'");
    view = finder.findRequiredView(source, R.id.text_remain_bonus, "field 'mTextRemainBonus'");
    target.mTextRemainBonus = finder.castView(view, R.id.text_remain_bonus, "field 'mTextRemainBonus'");
    view = finder.findRequiredView(source, R.id.text_extra_bonus, "field 'mTextExtraBonus'");
    target.mTextExtraBonus = finder.castView(view, R.id.text_extra_bonus, "field 'mTextExtraBonus'");
    view = finder.findRequiredView(source, R.id.score_container, "field 'mScoreContainer'");
    target.mScoreContainer = finder.castView(view, R.id.score_container, "field 'mScoreContainer'");
    view = finder.findRequiredView(source, R.id.bonus, "field 'mBonus'");
    target.mBonus = finder.castView(view, R.id.bonus, "field 'mBonus'");
    view = finder.findRequiredView(source, R.id.remaind_day, "field 'mRemaindDay'");
    target.mRemaindDay = finder.castView(view, R.id.remaind_day, "field 'mRemaindDay'");
    view = finder.findRequiredView(source, R.id.category, "field 'mCategory'");
    target.mCategory = finder.castView(view, R.id.category, "field 'mCategory'");
    view = finder.findRequiredView(source, R.id.exposure_count, "field 'mExposureCount'");
    target.mExposureCount = finder.castView(view, R.id.exposure_count, "field 'mExposureCount'");
    view = finder.findRequiredView(source, R.id.reward, "field 'mReward'");
    target.mReward = finder.castView(view, R.id.reward, "field 'mReward'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.bonus_container, "field 'mBonusContainer'");
    target.mBonusContainer = finder.castView(view, R.id.bonus_container, "field 'mBonusContainer'");
    view = finder.findRequiredView(source, R.id.text_share_conunt, "field 'mTextShareConunt'");
    target.mTextShareConunt = finder.castView(view, R.id.text_share_conunt, "field 'mTextShareConunt'");
    view = finder.findRequiredView(source, R.id.text_read_count, "field 'mTextReadCount'");
    target.mTextReadCount = finder.castView(view, R.id.text_read_count, "field 'mTextReadCount'");
    view = finder.findRequiredView(source, R.id.current_count_container, "field 'mCurrentCountContainer'");
    target.mCurrentCountContainer = finder.castView(view, R.id.current_count_container, "field 'mCurrentCountContainer'");
    // The description names both the field and the method because this one lookup supplies the
    // mAvatarContainer field and the view that receives the click listener.
    view = finder.findRequiredView(source, R.id.avatar_container, "field 'mAvatarContainer' and method 'onClick'");
    target.mAvatarContainer = finder.castView(view, R.id.avatar_container, "field 'mAvatarContainer'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on the avatar
    // should not start two person-info screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The listener calls target.onClick, which reads the task stored by the holder's bind; a
        // click before any task is bound would reach a null task.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_normal_task_holder, "field 'mLayoutNormalTaskHolder'");
    target.mLayoutNormalTaskHolder = finder.castView(view, R.id.layout_normal_task_holder, "field 'mLayoutNormalTaskHolder'");
  }

  /**
   * Only the fields are nulled. The listener set on the avatar container stays attached to the
   * view.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mPlatform = null;
    target.mTitle = null;
    target.mTextTotalBonus = null;
    target.mTextRemainBonus = null;
    target.mTextExtraBonus = null;
    target.mScoreContainer = null;
    target.mBonus = null;
    target.mRemaindDay = null;
    target.mCategory = null;
    target.mExposureCount = null;
    target.mReward = null;
    target.mAvatar = null;
    target.mName = null;
    target.mTime = null;
    target.mBonusContainer = null;
    target.mTextShareConunt = null;
    target.mTextReadCount = null;
    target.mCurrentCountContainer = null;
    target.mAvatarContainer = null;
    target.mLayoutNormalTaskHolder = null;
  }
}
