/*
 * Binds the toolbar and toolbar-title views of a BangTuiKeBaseActivity into its fields, and unbind
 * clears them again. Each id is looked up as optional, so a layout without one of these views
 * leaves that field null instead of failing.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class BangTuiKeBaseActivity$$ViewBinder<T extends BangTuiKeBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    // castView converts the found view to the field's type and names the quoted field if the
    // conversion fails.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findOptionalView(source, R.id.toolbar_title, null);
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mToolbarTitle = null;
  }
}
