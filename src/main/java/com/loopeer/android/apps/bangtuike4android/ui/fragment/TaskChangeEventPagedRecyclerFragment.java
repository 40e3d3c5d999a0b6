package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.laputapp.ui.PagedRecyclerFragment;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.TaskEvent;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskChangeEventRecyclerViewAdapter;

import de.greenrobot.event.EventBus;

/**
 * Paged task list that listens on EventBus while its view exists, so subclasses only declare
 * their onEvent methods. A TaskEvent (a task changed elsewhere) redraws the list with that task.
 */
public abstract class TaskChangeEventPagedRecyclerFragment extends PagedRecyclerFragment<SimpleTask> {

    @Override
    public abstract TaskChangeEventRecyclerViewAdapter getAdapter();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(TaskEvent event) {
        getAdapter().notifyItemChanged(event.task);
    }
}
