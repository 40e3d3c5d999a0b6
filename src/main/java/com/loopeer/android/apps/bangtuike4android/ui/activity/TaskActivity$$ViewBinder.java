/*
 * ButterKnife binder for TaskActivity. bind first runs the base binder, then looks up the required
 * views by id, assigns the publish, mine and container fields, and routes clicks on publish, mine
 * and close to the activity's single onClick. unbind runs the base unbind and then clears those
 * three fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class TaskActivity$$ViewBinder<T extends TaskActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing from the layout; the quoted text names the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.btn_task_publish, "field 'btnTaskPublish' and method 'onClick'");
        target.btnTaskPublish = finder.castView(view, R.id.btn_task_publish, "field 'btnTaskPublish'");
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
        // forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_task_mine, "field 'btnTaskMine' and method 'onClick'");
        target.btnTaskMine = finder.castView(view, R.id.btn_task_mine, "field 'btnTaskMine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        // The close view only gets a click listener and no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.image_task_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing the fields stops the activity from referencing its views; the click listeners stay
     * attached to the views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.btnTaskPublish = null;
        target.btnTaskMine = null;
        target.mContainer = null;
    }
}
