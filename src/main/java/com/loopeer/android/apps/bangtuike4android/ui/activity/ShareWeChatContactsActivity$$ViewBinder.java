/*
 * Butter Knife view binder for ShareWeChatContactsActivity. bind looks up each required view by id
 * in source, casts it into the matching field on the target, and attaches debouncing click
 * listeners that forward to the target's onClick for the WeChat-contacts button and the close
 * image. unbind clears the field references after the base binder runs.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class ShareWeChatContactsActivity$$ViewBinder<T extends ShareWeChatContactsActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder binds its own fields first, so base-class views are ready before these
    // lookups.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_share_tip, "field 'textShareTip'");
    target.textShareTip = finder.castView(view, R.id.text_share_tip, "field 'textShareTip'");
    view = finder.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'");
    target.mLayoutContainer = finder.castView(view, R.id.layout_container, "field 'mLayoutContainer'");
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_share_wxcontacts, "field 'btnShareWechatContacts' and method 'onClick'");
    target.btnShareWechatContacts = finder.castView(view, R.id.btn_share_wxcontacts, "field 'btnShareWechatContacts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close image gets no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.image_task_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the three field references are cleared here; the click listeners set in bind are not
    // removed.
    target.textShareTip = null;
    target.mLayoutContainer = null;
    target.btnShareWechatContacts = null;
  }
}
