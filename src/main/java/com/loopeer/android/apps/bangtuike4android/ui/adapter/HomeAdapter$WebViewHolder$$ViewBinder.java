/*
 * Connects a HomeAdapter.WebViewHolder to its layout by finding the web view by id on bind and
 * clearing the field on unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.view.CustomWebView;

public class HomeAdapter$WebViewHolder$$ViewBinder<T extends HomeAdapter.WebViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The id is required, so a missing view fails the bind instead of leaving mWebView null.
		view = (View) finder.findRequiredView(source, R.id.web, "field 'mWebView'");
		target.mWebView = (CustomWebView) finder.castView(view, R.id.web, "field 'mWebView'");
	}

	@Override public void unbind(T target) {
		target.mWebView = null;
	}
}
