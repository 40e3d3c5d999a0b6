/*
 * Looks up each view the holder needs in the inflated row by resource id, casts it to the type of
 * the matching holder field and stores it there. It also routes clicks on the avatar container and
 * the bonus label to the holder's onClick. ButterKnife.bind in the holder's constructor runs bind,
 * so every field is set before any row data is bound. unbind clears the same fields again.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.widget.ForegroundRelativeLayout;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;

public class NormalTaskViewNewHolder$$ViewBinder<T extends NormalTaskViewNewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the quoted field description when the id
    // is missing from the layout, so a renamed or removed view breaks when the holder is built,
    // not later at first use.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    // castView casts to the declared field type; if the layout's view has a different class the
    // cast fails here, so layout and field types must change together.
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ll_top_and_hot, "field 'llTopAndHot'");
    target.llTopAndHot = finder.castView(view, R.id.ll_top_and_hot, "field 'llTopAndHot'");
    view = finder.findRequiredView(source, R.id.rl_top_extra_hot, "field 'rlTopExtraHot'");
    target.rlTopExtraHot = finder.castView(view, R.id.rl_top_extra_hot, "field 'rlTopExtraHot'");
    view = finder.findRequiredView(source, R.id.category, "field 'mCategory'");
    target.mCategory = finder.castView(view, R.id.category, "field 'mCategory'");
    view = finder.findRequiredView(source, R.id.exposure_count, "field 'mExposureCount'");
    target.mExposureCount = finder.castView(view, R.id.exposure_count, "field 'mExposureCount'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.avatar_container, "field 'mAvatarContainer' and method 'onClick'");
    target.mAvatarContainer = finder.castView(view, R.id.avatar_container, "field 'mAvatarContainer'");
    // Both click listeners call the same target.onClick, which tells the avatar container and the
    // bonus label apart by view id. The debouncing listener drops a click that arrives before the
    // previous one has been handled, so a quick double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'mReward'");
    target.mReward = finder.castView(view, R.id.tv_reward, "field 'mReward'");
    view = finder.findRequiredView(source, R.id.tv_bouns, "field 'mBonus' and method 'onClick'");
    target.mBonus = finder.castView(view, R.id.tv_bouns, "field 'mBonus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.iv_top, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.iv_expose, "field 'mExpose'");
    target.mExpose = finder.castView(view, R.id.iv_expose, "field 'mExpose'");
    view = finder.findRequiredView(source, R.id.iv_hot, "field 'mHot'");
    target.mHot = finder.castView(view, R.id.iv_hot, "field 'mHot'");
    view = finder.findRequiredView(source, R.id.account_wx_offical, "field 'mIVAccountWxOffical'");
    target.mIVAccountWxOffical = finder.castView(view, R.id.account_wx_offical, "field 'mIVAccountWxOffical'");
    view = finder.findRequiredView(source, R.id.avatar_influence, "field 'mAvatarInfluence'");
    target.mAvatarInfluence = finder.castView(view, R.id.avatar_influence, "field 'mAvatarInfluence'");
  }

  /**
   * Releases every view reference taken in bind; afterwards the holder's fields are null, so
   * binding row data again needs a fresh bind of the views first.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTitle = null;
    target.llTopAndHot = null;
    target.rlTopExtraHot = null;
    target.mCategory = null;
    target.mExposureCount = null;
    target.mAvatar = null;
    target.mName = null;
    target.mTime = null;
    target.mAvatarContainer = null;
    target.mReward = null;
    target.mBonus = null;
    target.mTop = null;
    target.mExpose = null;
    target.mHot = null;
    target.mIVAccountWxOffical = null;
    target.mAvatarInfluence = null;
  }
}
