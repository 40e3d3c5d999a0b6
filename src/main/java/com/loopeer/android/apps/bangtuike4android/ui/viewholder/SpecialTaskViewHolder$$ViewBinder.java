/*
 * Wires a SpecialTaskViewHolder's view fields to its row layout and clears them again. bind looks
 * up each of the twelve views by id, casts it to the field's type and assigns it. The avatar view
 * itself receives a click listener that calls the target's onClick. unbind nulls the same twelve
 * fields. The holder can only use its fields after this bind, which its constructor runs through
 * ButterKnife.bind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;

public class SpecialTaskViewHolder$$ViewBinder<T extends SpecialTaskViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookup and cast fail when an id is absent or the view has another class, and the quoted
   * description names the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.bonus, "field 'mBonus'");
    target.mBonus = finder.castView(view, R.id.bonus, "field 'mBonus'");
    view = finder.findRequiredView(source, R.id.remaind_day, "field 'mRemaindDay'");
    target.mRemaindDay = finder.castView(view, R.id.remaind_day, "field 'mRemaindDay'");
    // One lookup serves the field and the click listener, hence the description names both.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    // Debouncing drops rapid repeated taps, so one tap leads to at most one login check and
    // profile start.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_category, "field 'mTaskCategory'");
    target.mTaskCategory = finder.castView(view, R.id.task_category, "field 'mTaskCategory'");
    view = finder.findRequiredView(source, R.id.exposure_count, "field 'mExposureCount'");
    target.mExposureCount = finder.castView(view, R.id.exposure_count, "field 'mExposureCount'");
    view = finder.findRequiredView(source, R.id.score_reward, "field 'mScoreReward'");
    target.mScoreReward = finder.castView(view, R.id.score_reward, "field 'mScoreReward'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.platform, "field 'mPlatform'");
    target.mPlatform = finder.castView(view, R.id.platform, "field 'mPlatform'");
    view = finder.findRequiredView(source, R.id.account_wx_offical, "field 'mIVWechatOffical'");
    target.mIVWechatOffical = finder.castView(view, R.id.account_wx_offical, "field 'mIVWechatOffical'");
  }

  /**
   * The avatar keeps its click listener. Only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mType = null;
    target.mTitle = null;
    target.mBonus = null;
    target.mRemaindDay = null;
    target.mAvatar = null;
    target.mTaskCategory = null;
    target.mExposureCount = null;
    target.mScoreReward = null;
    target.mTime = null;
    target.mPlatform = null;
    target.mIVWechatOffical = null;
  }
}
