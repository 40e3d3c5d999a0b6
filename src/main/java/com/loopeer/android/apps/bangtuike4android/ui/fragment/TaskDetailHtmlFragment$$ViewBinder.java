/*
 * Binds the WebView with id content into a TaskDetailHtmlFragment's mWebView and clears it on
 * unbind; binding fails with an error naming the field if the id is missing or the view is not a
 * WebView.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

// Generated code from Butter Knife. Do not modify!
public class TaskDetailHtmlFragment$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailHtmlFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.content, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
