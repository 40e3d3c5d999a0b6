/*
 * Connects the topic tag view and the submit button of the topic-selection screen to the
 * activity's fields, using ButterKnife. Only the button gets a debouncing click listener, which
 * forwards to the activity's `onClick`. `unbind` calls the parent and then clears both fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.librarys.multitagview.MultiTagView;

public class PersonInfoEditThirdActivity$$ViewBinder<T extends PersonInfoEditThirdActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The tag view gets no click listener here, because tag taps go through the tag-change
    // listener that the activity installs on it.
    view = finder.findRequiredView(source, R.id.tag_view_normal, "field 'tagViewNormal'");
    target.tagViewNormal = finder.<MultiTagView>castView(view, R.id.tag_view_normal, "field 'tagViewNormal'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.<Button>castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
  }

  /**
   * Runs the parent's `unbind` first and then clears this screen's two view references.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tagViewNormal = null;
    target.btnSubmit = null;
  }
}
