/*
 * Lets a caller single out one changed Task: notifyItemChanged(Task) stores it and redraws every
 * row. bindView compares each row's id with the stored task and does nothing while none is stored.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.Task;

public abstract class TaskChangeEventRecyclerViewAdapter extends RecyclerViewAdapter<SimpleTask> {

    protected Task mChangedTask;

    public TaskChangeEventRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(SimpleTask obj, int position, RecyclerView.ViewHolder viewHolder) {
        if (mChangedTask == null) {
            return;
        }
        // Matching uses id equality, so a row matches even when the stored Task is a different
        // object from the row's item.
        if (mChangedTask.id.equals(obj.id)) {
            Task newTask = mChangedTask;

        }
    }

    public void notifyItemChanged(Task task) {
        this.mChangedTask = task;
        this.notifyDataSetChanged();
    }
}
