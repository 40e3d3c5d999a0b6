/*
 * Wires BindPhoneActivity's views and clicks. bind looks up each required view by id in the
 * source, stores the cast view in the activity's field, and routes clicks on the country text, the
 * submit button and the country container to the activity's single onClick. unbind clears the
 * three fields after the parent binder's unbind. The parent binder runs first in both methods, so
 * its views are in place before these.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    // The same view object serves both the field and the click listener.
    view = finder.findRequiredView(source, R.id.register_country_text, "field 'registerCountryText' and method 'onClick'");
    target.registerCountryText = finder.castView(view, R.id.register_country_text, "field 'registerCountryText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_username_et, "field 'loginUsernameEt'");
    target.loginUsernameEt = finder.castView(view, R.id.login_username_et, "field 'loginUsernameEt'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // The container gets only a click listener and no field, so taps on the row and on the text
    // itself both reach the same onClick.
    view = finder.findRequiredView(source, R.id.register_country_text_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields releases the views, so the activity holds none of them after unbind.
    target.registerCountryText = null;
    target.loginUsernameEt = null;
    target.btnSubmit = null;
  }
}
