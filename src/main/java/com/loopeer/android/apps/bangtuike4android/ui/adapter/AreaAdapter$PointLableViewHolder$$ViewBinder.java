/*
 * Finds the text view of a location label row by id and assigns it to the mText field of
 * PointLableViewHolder, clearing it on unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class AreaAdapter$PointLableViewHolder$$ViewBinder<T extends AreaAdapter.PointLableViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Uses the same id as the point row binder, so both row layouts need a view with id text.
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
  }
}
