/*
 * Connects a HomeAdapter.HomeDashViewHolder to its layout: bind looks up the grid and container
 * views by id and stores them on the holder, and unbind clears those fields again.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.view.HomeDashGridView;

public class HomeAdapter$HomeDashViewHolder$$ViewBinder<T extends HomeAdapter.HomeDashViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field name if the id is absent from source, and
		// castView then narrows the view to the field's type.
		view = (View) finder.findRequiredView(source, R.id.task_statistic_grid_view, "field 'mHomeDashBoardGridView'");
		target.mHomeDashBoardGridView = (HomeDashGridView) finder.castView(view, R.id.task_statistic_grid_view, "field 'mHomeDashBoardGridView'");
		view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
		target.mContainer = (LinearLayout) finder.castView(view, R.id.container, "field 'mContainer'");
	}

	@Override public void unbind(T target) {
		target.mHomeDashBoardGridView = null;
		target.mContainer = null;
	}
}
