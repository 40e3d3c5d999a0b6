/*
 * Holds the Task passed in the fragment arguments and fills an optional detail bar from it.
 * onCreate reads the task, onViewCreated calls updateDetailBar, and the bar's view holder is built
 * once and then rebound on each update.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.laputapp.ui.BaseFragment;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.DetailBarViewHolder;

public class TaskDetailBaseFragment extends BaseFragment {

    public static final String ARG_TASK = "arg_task";

    protected Task mTask;

    @Nullable
    @Bind(R.id.layout_detail_bar_container)
    RelativeLayout mLayoutDetailBarContainer;
    DetailBarViewHolder mDetailBarViewHolder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments that contain a Task under ARG_TASK before onCreate runs.
        mTask = (Task) getArguments().getSerializable(ARG_TASK);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateDetailBar();
    }

    private View view;
    @Override
    public void onDestroyView() {
        // Detaches the root view from its parent before the base teardown.
        view = getView();
        if (view != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        super.onDestroyView();
    }

    public void updateDetailBar() {
        // Does nothing when the layout has no detail-bar container, since that binding is
        // optional.
        if (mLayoutDetailBarContainer != null) {
            // Created once, so later calls only rebind the current mTask.
            if (mDetailBarViewHolder == null) {
                mDetailBarViewHolder = new DetailBarViewHolder(mLayoutDetailBarContainer, mTask);
            }
            mDetailBarViewHolder.bind(mTask);
        }

    }
}
