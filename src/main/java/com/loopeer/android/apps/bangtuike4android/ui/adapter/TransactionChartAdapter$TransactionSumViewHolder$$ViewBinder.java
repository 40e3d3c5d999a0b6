/*
 * Looks up the time and sum views in the source by their resource ids, casts each to TextView and
 * stores them in the holder's mTime and mSum fields, failing if either view is absent; unbind
 * nulls both fields so the holder stops referencing the views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class TransactionChartAdapter$TransactionSumViewHolder$$ViewBinder<T extends TransactionChartAdapter.TransactionSumViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
    view = (View) finder.findRequiredView(source, R.id.sum, "field 'mSum'");
    target.mSum = (TextView) finder.castView(view, R.id.sum, "field 'mSum'");
  }

  @Override
  public void unbind(T target) {
    target.mTime = null;
    target.mSum = null;
  }
}
