/*
 * Connects the seven views of a PropertyUseHistoryAdapter.PropertyUseHistoryVH row and releases
 * them again. bind pairs findRequiredView, which throws when an id is absent from the layout, with
 * castView to each field's type, including ColorChangeTextView for time. unbind nulls all seven
 * fields, so the holder drops its view references.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;

/**
 * Bounded by PropertyUseHistoryVH so the binder can assign the holder's package-visible fields
 * directly.
 */
public class PropertyUseHistoryAdapter$PropertyUseHistoryVH$$ViewBinder<T extends PropertyUseHistoryAdapter.PropertyUseHistoryVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_task_name, "field 'tvTaskName'");
    target.tvTaskName = finder.castView(view, R.id.tv_task_name, "field 'tvTaskName'");
    view = finder.findRequiredView(source, R.id.tv_task_expose, "field 'tvTaskExpose'");
    target.tvTaskExpose = finder.castView(view, R.id.tv_task_expose, "field 'tvTaskExpose'");
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // remainDay is matched to a camel-case id, unlike the snake-case ids around it, so the layout
    // must declare it exactly as remainDay.
    view = finder.findRequiredView(source, R.id.remainDay, "field 'remainDay'");
    target.remainDay = finder.castView(view, R.id.remainDay, "field 'remainDay'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.tvTaskName = null;
    target.tvTaskExpose = null;
    target.tvCardName = null;
    target.tvStatus = null;
    target.remainDay = null;
    target.time = null;
  }
}
