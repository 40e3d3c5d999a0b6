/*
 * Connects a PersonInfoEditFirstActivity to its layout: bind looks up four views, stores them in
 * the target's fields and sends their clicks, plus clicks on the WeChat login view, to the
 * target's single onClick method, while unbind clears those fields. Both call the parent binder
 * first, so base-class bindings are set and cleared alongside these.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.widget.ForegroundLinearLayout;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class PersonInfoEditFirstActivity$$ViewBinder<T extends PersonInfoEditFirstActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with this description in its message if the layout lacks the id;
    // castView then types the same view for the field.
    view = finder.findRequiredView(source, R.id.btn_first, "field 'btnFirst' and method 'onClick'");
    target.btnFirst = finder.castView(view, R.id.btn_first, "field 'btnFirst'");
    // With the debounced listener, repeat clicks that arrive before it re-enables itself are
    // ignored, so a rapid double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.person_info_avatar, "field 'personInfoAvatar' and method 'onClick'");
    target.personInfoAvatar = finder.castView(view, R.id.person_info_avatar, "field 'personInfoAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.person_info_name, "field 'personInfoName' and method 'onClick'");
    target.personInfoName = finder.castView(view, R.id.person_info_name, "field 'personInfoName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.person_info_nickname_layout, "field 'personInfoNicknameLayout' and method 'onClick'");
    target.personInfoNicknameLayout = finder.castView(view, R.id.person_info_nickname_layout, "field 'personInfoNicknameLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The WeChat view gets only a click listener and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.third_login_wechat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the four fields keeps the target from holding these views after unbind.
    target.btnFirst = null;
    target.personInfoAvatar = null;
    target.personInfoName = null;
    target.personInfoNicknameLayout = null;
  }
}
