/*
 * Assigns TransactionViewHolder's note, time and credit fields from the row views found by id in
 * source, casting each one to its field type, and unbind nulls all three; a missing id fails with
 * the quoted field name.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class TransactionViewHolder$$ViewBinder<T extends TransactionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.note, "field 'mNote'");
    target.mNote = finder.castView(view, R.id.note, "field 'mNote'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.credit, "field 'mCredit'");
    target.mCredit = finder.castView(view, R.id.credit, "field 'mCredit'");
  }

  @Override public void unbind(T target) {
    target.mNote = null;
    target.mTime = null;
    target.mCredit = null;
  }
}
