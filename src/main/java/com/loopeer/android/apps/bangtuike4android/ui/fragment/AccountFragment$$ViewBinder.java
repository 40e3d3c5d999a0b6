/*
 * Connects AccountFragment's annotated view fields and its single click handler to the inflated
 * account layout. bind looks up each id in the source view, casts it to the field's declared type,
 * stores it on the target, and for clickable ids attaches a listener that forwards to
 * target.onClick. unbind later clears the same fields so the fragment drops its references once
 * its view is gone. The fragment calls ButterKnife.bind after inflation and ButterKnife.unbind in
 * onDestroyView, which reach these two methods.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * The type parameter is bounded by AccountFragment, so the same binder also serves any subclass;
 * each field it writes must stay non-private in AccountFragment.
 */
public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns the views in layout-id order and reuses one local variable for every lookup; source is
   * the root view handed to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id listed here must exist in fragment_account.
    view = finder.findRequiredView(source, R.id.account_image_bg, "field 'mAccountImageBg'");
    // castView casts the found view to the field's declared type, such as SimpleDraweeView here,
    // and reports the same description if the cast does not fit.
    target.mAccountImageBg = finder.castView(view, R.id.account_image_bg, "field 'mAccountImageBg'");
    // The description names both the field and onClick because this view is stored and also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    // Debouncing drops a second click that arrives before the first one has been handled; the
    // callback passes the clicked view itself, so AccountFragment.onClick can tell sources apart
    // by getId.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_login, "field 'mLayoutLogin'");
    target.mLayoutLogin = finder.castView(view, R.id.layout_login, "field 'mLayoutLogin'");
    // The avatar image is both displayed and clickable; its click goes through the login-dialog
    // path of onClick.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'mImgAvatar' and method 'onClick'");
    target.mImgAvatar = finder.castView(view, R.id.img_avatar, "field 'mImgAvatar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.layout_account, "field 'mLayoutAccount'");
    target.mLayoutAccount = finder.castView(view, R.id.layout_account, "field 'mLayoutAccount'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tv_task, "field 'mTvTask' and method 'onClick'");
    target.mTvTask = finder.castView(view, R.id.tv_task, "field 'mTvTask'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClick'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here to item_follow_person, each list item is stored and wired to the same onClick as
    // the header text views.
    view = finder.findRequiredView(source, R.id.item_point, "field 'mItemPoint' and method 'onClick'");
    target.mItemPoint = finder.castView(view, R.id.item_point, "field 'mItemPoint'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_point_store, "field 'mItemPointStore' and method 'onClick'");
    target.mItemPointStore = finder.castView(view, R.id.item_point_store, "field 'mItemPointStore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_scan, "field 'mItemScan' and method 'onClick'");
    target.mItemScan = finder.castView(view, R.id.item_scan, "field 'mItemScan'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_message, "field 'mItemMessage' and method 'onClick'");
    target.mItemMessage = finder.castView(view, R.id.item_message, "field 'mItemMessage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_follow_person, "field 'mItemFollowPerson' and method 'onClick'");
    target.mItemFollowPerson = finder.castView(view, R.id.item_follow_person, "field 'mItemFollowPerson'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // These three views get a field but no listener; setData only toggles their visibility or sets
    // their text.
    view = finder.findRequiredView(source, R.id.avatar_influence, "field 'avatarInfluence'");
    target.avatarInfluence = finder.castView(view, R.id.avatar_influence, "field 'avatarInfluence'");
    view = finder.findRequiredView(source, R.id.tv_wx_offical, "field 'tvWxOffical'");
    target.tvWxOffical = finder.castView(view, R.id.tv_wx_offical, "field 'tvWxOffical'");
    view = finder.findRequiredView(source, R.id.avatar_wxoffical, "field 'avatarWxoffical'");
    target.avatarWxoffical = finder.castView(view, R.id.avatar_wxoffical, "field 'avatarWxoffical'");
    // The property and wallet rows are shown or hidden together by getPropertyShow, according to
    // the credit-mall flag.
    view = finder.findRequiredView(source, R.id.item_property, "field 'itemProperty' and method 'onClick'");
    target.itemProperty = finder.castView(view, R.id.item_property, "field 'itemProperty'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_wallet, "field 'itemWallet' and method 'onClick'");
    target.itemWallet = finder.castView(view, R.id.item_wallet, "field 'itemWallet'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The next four ids get only a listener and no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.item_invited_friend, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_setting, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_FAQ, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the last of 16 ids wired to onClick, matching the id list in the fragment's @OnClick
    // annotation.
    view = finder.findRequiredView(source, R.id.item_account_setting, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the 21 fields assigned in bind and leaves the click listeners on the views;
   * fragment callbacks that run afterwards see these fields as null, which getPropertyShow checks
   * for.
   */
  @Override public void unbind(T target) {
    target.mAccountImageBg = null;
    target.mBtnLogin = null;
    target.mLayoutLogin = null;
    target.mImgAvatar = null;
    target.mTvUsername = null;
    target.mTvCompany = null;
    target.mLayoutAccount = null;
    target.mHeaderLayout = null;
    target.mTvTask = null;
    target.mTvShare = null;
    target.mTvCollect = null;
    target.mItemPoint = null;
    target.mItemPointStore = null;
    target.mItemScan = null;
    target.mItemMessage = null;
    target.mItemFollowPerson = null;
    target.avatarInfluence = null;
    target.tvWxOffical = null;
    target.avatarWxoffical = null;
    target.itemProperty = null;
    target.itemWallet = null;
  }
}
