/*
 * Binds the account settings screen's views to its fields and its click handler. bind first lets
 * the parent binder wire the base screen's views. It then looks up six views by id, casts each
 * into its field, and routes clicks on five of them to the screen's single onClick. unbind calls
 * the parent and then clears the same six fields. Each lookup uses findRequiredView, so bind must
 * run after the layout holding all six ids is in place.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemTwoText;

public class AccountSettingActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.AccountSettingActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so the base class's views are set before this screen's own
    // views.
    super.bind(finder, target, source);

    View view;
    // The description string names both the field and the method, and appears in the error if this
    // view is missing from the layout.
    view = finder.findRequiredView(source, R.id.item_account, "field 'mItemAccount' and method 'onClick'");
    target.mItemAccount = finder.castView(view, R.id.item_account, "field 'mItemAccount'");
    // The debouncing listener ignores rapid repeat taps. doClick passes the tapped view on, so
    // onClick can pick its branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_friend_num, "field 'mItemFriendNum' and method 'onClick'");
    target.mItemFriendNum = finder.castView(view, R.id.item_friend_num, "field 'mItemFriendNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_binding, "field 'mItemBinding' and method 'onClick'");
    target.mItemBinding = finder.castView(view, R.id.item_binding, "field 'mItemBinding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_password_edit, "field 'mItemPasswordEdit' and method 'onClick'");
    target.mItemPasswordEdit = finder.castView(view, R.id.item_password_edit, "field 'mItemPasswordEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_follow_topic, "field 'mItemFollowTopic' and method 'onClick'");
    target.mItemFollowTopic = finder.castView(view, R.id.item_follow_topic, "field 'mItemFollowTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone item gets only a field and no click listener, which matches the ids listed on the
    // screen's onClick.
    view = finder.findRequiredView(source, R.id.item_phone_num, "field 'mItemPhoneNum'");
    target.mItemPhoneNum = finder.castView(view, R.id.item_phone_num, "field 'mItemPhoneNum'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The parent unbinds first, then each field bound above is set to null. After this the screen
    // must not use these views.
    target.mItemAccount = null;
    target.mItemFriendNum = null;
    target.mItemBinding = null;
    target.mItemPasswordEdit = null;
    target.mItemFollowTopic = null;
    target.mItemPhoneNum = null;
  }
}
