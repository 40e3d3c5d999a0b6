/*
 * Binds PersonTagActivity's two tag views, submit button and scroll view to its fields after the
 * base binder has bound its own, and routes submit clicks to the activity's onClick. Each view is
 * looked up by id in source, so bind only works once that layout is in place. unbind undoes the
 * binding by clearing the same fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.WithListenerScrollView;
import com.loopeer.android.librarys.multitagview.MultiTagView;

public class PersonTagActivity$$ViewBinder<T extends PersonTagActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tag_view_add, "field 'tagViewAdd'");
    target.tagViewAdd = finder.castView(view, R.id.tag_view_add, "field 'tagViewAdd'");
    view = finder.findRequiredView(source, R.id.tag_view_suggestion, "field 'tagViewSuggestion'");
    target.tagViewSuggestion = finder.castView(view, R.id.tag_view_suggestion, "field 'tagViewSuggestion'");
    // The submit lookup description names both the field and the handler, so a missing view
    // reports both; the debouncing listener drops rapid repeat clicks before they reach onClick.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scroll_add_tag, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_add_tag, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields lets the activity drop its view references; super.unbind has already
    // cleared the base class fields.
    target.tagViewAdd = null;
    target.tagViewSuggestion = null;
    target.btnSubmit = null;
    target.scrollView = null;
  }
}
