/*
 * Finds the note, creation time and credit views of a credits-detail row by id, stores them in the
 * matching CreditsDetailVH fields, and nulls all three fields on unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class CreditsDetailAdapter$CreditsDetailVH$$ViewBinder<T extends CreditsDetailAdapter.CreditsDetailVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at bind time if the layout lacks the id, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tv_created_at, "field 'tvCreatedAt'");
    target.tvCreatedAt = finder.castView(view, R.id.tv_created_at, "field 'tvCreatedAt'");
    view = finder.findRequiredView(source, R.id.tv_credit, "field 'tvCredit'");
    target.tvCredit = finder.castView(view, R.id.tv_credit, "field 'tvCredit'");
  }

  @Override public void unbind(T target) {
    target.tvNote = null;
    target.tvCreatedAt = null;
    target.tvCredit = null;
  }
}
