/*
 * Connects ReportAdapter.ReportVH's textView field to the text_report_content view. bind looks it
 * up through the ButterKnife finder as a required view and casts it, and unbind sets the field
 * back to null.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class ReportAdapter$ReportVH$$ViewBinder<T extends ReportAdapter.ReportVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_report_content, "field 'textView'");
    target.textView = finder.castView(view, R.id.text_report_content, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
