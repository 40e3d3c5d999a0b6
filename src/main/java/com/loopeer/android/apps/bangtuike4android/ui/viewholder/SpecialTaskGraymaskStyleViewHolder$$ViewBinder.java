/*
 * Connects the ten view fields of SpecialTaskGraymaskStyleViewHolder to views in its row layout,
 * and wires the avatar tap to the holder's onClick. bind finds each required id in source, casts
 * it to the field type and assigns it; unbind nulls all ten fields. The avatar click goes through
 * a DebouncingOnClickListener, so repeat taps that arrive before the listener re-enables itself
 * are dropped.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;

public class SpecialTaskGraymaskStyleViewHolder$$ViewBinder<T extends SpecialTaskGraymaskStyleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.bonus, "field 'mBonus'");
    target.mBonus = finder.castView(view, R.id.bonus, "field 'mBonus'");
    // The description names both the field and the method because this one view serves both; a
    // missing avatar id fails with that text.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    // Registered on the view that was just found, before view is reused for the next lookup;
    // doClick forwards the tapped view to target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.task_category, "field 'mTaskCategory'");
    target.mTaskCategory = finder.castView(view, R.id.task_category, "field 'mTaskCategory'");
    view = finder.findRequiredView(source, R.id.exposure_count, "field 'mExposureCount'");
    target.mExposureCount = finder.castView(view, R.id.exposure_count, "field 'mExposureCount'");
    view = finder.findRequiredView(source, R.id.iv_expose, "field 'mIvExpose'");
    target.mIvExpose = finder.castView(view, R.id.iv_expose, "field 'mIvExpose'");
    view = finder.findRequiredView(source, R.id.score_reward, "field 'mScoreReward'");
    target.mScoreReward = finder.castView(view, R.id.score_reward, "field 'mScoreReward'");
    view = finder.findRequiredView(source, R.id.account_wx_offical, "field 'mIVWechatOffical'");
    target.mIVWechatOffical = finder.castView(view, R.id.account_wx_offical, "field 'mIVWechatOffical'");
    view = finder.findRequiredView(source, R.id.iv_new_come, "field 'mIvNewCome'");
    target.mIvNewCome = finder.castView(view, R.id.iv_new_come, "field 'mIvNewCome'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the avatar click listener set in bind stays on the view.
    target.mImage = null;
    target.mTitle = null;
    target.mBonus = null;
    target.mAvatar = null;
    target.mTaskCategory = null;
    target.mExposureCount = null;
    target.mIvExpose = null;
    target.mScoreReward = null;
    target.mIVWechatOffical = null;
    target.mIvNewCome = null;
  }
}
