/*
 * Binds PersonInfoActivity's view fields to its layout, sends four clickable views to the
 * activity's onClick, and clears those fields again on unbind. bind lets the superclass binder
 * handle its own views first. Then, for each field, it finds the view by id with findRequiredView
 * and casts it to the field's declared type with castView. The quoted description is the text
 * ButterKnife reports if the id is absent from the layout. unbind nulls the same fields after the
 * superclass has cleared its own.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.widget.ForegroundLinearLayout;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemTwoText;
import com.loopeer.android.librarys.multitagview.MultiTagView;

/**
 * T is bounded by PersonInfoActivity so the binder can write the activity's package-private fields
 * directly. This means those fields cannot be made private without breaking this class.
 */
public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling the superclass first binds the base activity's fields before this class's. A missing
    // view in the base layout therefore fails before any field here is assigned.
    super.bind(finder, target, source);

    // One local is reused for every lookup. Each click listener has to be attached right after its
    // own lookup, before the variable is reassigned to the next view.
    View view;
    view = finder.findRequiredView(source, R.id.account_image_bg, "field 'mAccountImageBg'");
    target.mAccountImageBg = finder.castView(view, R.id.account_image_bg, "field 'mAccountImageBg'");
    // This description names both the field and the method because the avatar view is also wired
    // to onClick below.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'mImgAvatar' and method 'onClick'");
    target.mImgAvatar = finder.castView(view, R.id.img_avatar, "field 'mImgAvatar'");
    // The debouncing listener ignores a further click on any debounced view until the main thread
    // has handled the previous one. Double taps therefore cannot start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through so that onClick can choose its action by switching on
        // the view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.layout_account, "field 'mLayoutAccount'");
    target.mLayoutAccount = finder.castView(view, R.id.layout_account, "field 'mLayoutAccount'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.item_age, "field 'mItemAge'");
    target.mItemAge = finder.castView(view, R.id.item_age, "field 'mItemAge'");
    view = finder.findRequiredView(source, R.id.item_sex, "field 'mItemSex'");
    target.mItemSex = finder.castView(view, R.id.item_sex, "field 'mItemSex'");
    view = finder.findRequiredView(source, R.id.item_industry, "field 'mItemIndustry'");
    target.mItemIndustry = finder.castView(view, R.id.item_industry, "field 'mItemIndustry'");
    view = finder.findRequiredView(source, R.id.item_company, "field 'mItemCompany'");
    target.mItemCompany = finder.castView(view, R.id.item_company, "field 'mItemCompany'");
    view = finder.findRequiredView(source, R.id.item_career, "field 'mItemCareer'");
    target.mItemCareer = finder.castView(view, R.id.item_career, "field 'mItemCareer'");
    view = finder.findRequiredView(source, R.id.item_area, "field 'mItemArea'");
    target.mItemArea = finder.castView(view, R.id.item_area, "field 'mItemArea'");
    view = finder.findRequiredView(source, R.id.item_labels, "field 'mItemLabels'");
    target.mItemLabels = finder.castView(view, R.id.item_labels, "field 'mItemLabels'");
    view = finder.findRequiredView(source, R.id.avatar_influence, "field 'avatarInfluence'");
    target.avatarInfluence = finder.castView(view, R.id.avatar_influence, "field 'avatarInfluence'");
    // The WeChat official-account text view is the second of the four views whose clicks are
    // routed to onClick.
    view = finder.findRequiredView(source, R.id.tv_wx_offical, "field 'tvWxOffical' and method 'onClick'");
    target.tvWxOffical = finder.castView(view, R.id.tv_wx_offical, "field 'tvWxOffical'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_wxoffical, "field 'avatarWxoffical'");
    target.avatarWxoffical = finder.castView(view, R.id.avatar_wxoffical, "field 'avatarWxoffical'");
    view = finder.findRequiredView(source, R.id.tag_view_normal, "field 'mMultiTagViewTag'");
    target.mMultiTagViewTag = finder.castView(view, R.id.tag_view_normal, "field 'mMultiTagViewTag'");
    view = finder.findRequiredView(source, R.id.item_labels_contain, "field 'labelsContain'");
    target.labelsContain = finder.castView(view, R.id.item_labels_contain, "field 'labelsContain'");
    view = finder.findRequiredView(source, R.id.item_read_count, "field 'itemReadCount'");
    target.itemReadCount = finder.castView(view, R.id.item_read_count, "field 'itemReadCount'");
    view = finder.findRequiredView(source, R.id.poster_container, "field 'posterContainer'");
    target.posterContainer = finder.castView(view, R.id.poster_container, "field 'posterContainer'");
    // The task row is wired to onClick the same way. Its click opens the user's task list.
    view = finder.findRequiredView(source, R.id.item_his_task, "field 'itemHisTask' and method 'onClick'");
    target.itemHisTask = finder.castView(view, R.id.item_his_task, "field 'itemHisTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The follow button's clicks run the follow or unfollow flow in onClick.
    view = finder.findRequiredView(source, R.id.follow, "field 'btnFollow' and method 'onClick'");
    target.btnFollow = finder.castView(view, R.id.follow, "field 'btnFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // collapsingToolbar is bound last even though the activity declares it first. Each lookup is
    // independent, so the order of these bindings does not matter.
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
  }

  /**
   * This nulls every field that bind assigned, so the activity stops holding references to those
   * views. The click listeners set in bind are not detached here.
   */
  @Override public void unbind(T target) {
    // The superclass clears its own fields first, which mirrors the order used in bind.
    super.unbind(target);

    target.mAccountImageBg = null;
    target.mImgAvatar = null;
    target.mTvUsername = null;
    target.mLayoutAccount = null;
    target.mHeaderLayout = null;
    target.mItemAge = null;
    target.mItemSex = null;
    target.mItemIndustry = null;
    target.mItemCompany = null;
    target.mItemCareer = null;
    target.mItemArea = null;
    target.mItemLabels = null;
    target.avatarInfluence = null;
    target.tvWxOffical = null;
    target.avatarWxoffical = null;
    target.mMultiTagViewTag = null;
    target.labelsContain = null;
    target.itemReadCount = null;
    target.posterContainer = null;
    target.itemHisTask = null;
    target.btnFollow = null;
    target.collapsingToolbar = null;
  }
}
