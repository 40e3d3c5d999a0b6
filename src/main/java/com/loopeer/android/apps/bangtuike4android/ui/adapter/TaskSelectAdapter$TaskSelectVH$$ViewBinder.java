/*
 * Attaches the nine views of a TaskSelectAdapter.TaskSelectVH row by resource id, and unbind
 * clears them again. bind runs when the holder's constructor calls ButterKnife.bind on the
 * inflated row.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class TaskSelectAdapter$TaskSelectVH$$ViewBinder<T extends TaskSelectAdapter.TaskSelectVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required: a layout missing any of these ids fails at findRequiredView, with
    // the quoted field name in the message. castView converts each view to its field's declared
    // type, so the remainDay and time views must be ColorChangeTextView instances in the layout.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.tv_task_name, "field 'tvTaskName'");
    target.tvTaskName = finder.castView(view, R.id.tv_task_name, "field 'tvTaskName'");
    view = finder.findRequiredView(source, R.id.looking_count, "field 'mLookingCount'");
    target.mLookingCount = finder.castView(view, R.id.looking_count, "field 'mLookingCount'");
    view = finder.findRequiredView(source, R.id.share_count, "field 'mShareCount'");
    target.mShareCount = finder.castView(view, R.id.share_count, "field 'mShareCount'");
    view = finder.findRequiredView(source, R.id.reading_count, "field 'mReadingCount'");
    target.mReadingCount = finder.castView(view, R.id.reading_count, "field 'mReadingCount'");
    view = finder.findRequiredView(source, R.id.exposure_count, "field 'mExposureCount'");
    target.mExposureCount = finder.castView(view, R.id.exposure_count, "field 'mExposureCount'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'mTvSelect'");
    target.mTvSelect = finder.castView(view, R.id.tv_select, "field 'mTvSelect'");
    view = finder.findRequiredView(source, R.id.remainDay, "field 'mRemainDay'");
    target.mRemainDay = finder.castView(view, R.id.remainDay, "field 'mRemainDay'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields means the holder no longer references the row's views once it is unbound.
    target.mImage = null;
    target.tvTaskName = null;
    target.mLookingCount = null;
    target.mShareCount = null;
    target.mReadingCount = null;
    target.mExposureCount = null;
    target.mTvSelect = null;
    target.mRemainDay = null;
    target.mTime = null;
  }
}
