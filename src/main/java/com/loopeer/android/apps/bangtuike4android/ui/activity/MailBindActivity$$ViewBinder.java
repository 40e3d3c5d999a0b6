/*
 * Wires the mail-binding screen. The mail field is stored on the target after the superclass
 * binder runs, taps on the send view reach the target's no-argument onClick, and unbind clears
 * only the field.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class MailBindActivity$$ViewBinder<T extends MailBindActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_mail, "field 'editMail'");
    target.editMail = finder.castView(view, R.id.edit_mail, "field 'editMail'");
    view = finder.findRequiredView(source, R.id.send_mail, "method 'onClick'");
    // Debouncing collapses a burst of taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.editMail = null;
  }
}
