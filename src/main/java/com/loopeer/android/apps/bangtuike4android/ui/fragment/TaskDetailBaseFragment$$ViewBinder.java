package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Binds the optional detail-bar container to the fragment field; if the layout lacks that view,
 * the field stays null. unbind clears the field so the fragment holds no view after unbinding.
 */
public class TaskDetailBaseFragment$$ViewBinder<T extends TaskDetailBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findOptionalView(source, R.id.layout_detail_bar_container, null);
    target.mLayoutDetailBarContainer = (RelativeLayout) finder.castView(view, R.id.layout_detail_bar_container, "field 'mLayoutDetailBarContainer'");
  }

  @Override public void unbind(T target) {
    target.mLayoutDetailBarContainer = null;
  }
}
