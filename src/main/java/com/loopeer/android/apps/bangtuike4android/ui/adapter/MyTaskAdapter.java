/*
 * Binds the current user's task lists in a RecyclerView, choosing layout and holder from the list
 * type given at construction rather than from the row's view type. MINE rows use
 * list_item_normal_task_mine with MineTaskViewHolder, and every other type uses
 * list_item_normal_task_new with NormalTaskViewNewHolder. bindView runs the base class binding
 * first and then casts the holder by the same type, so both methods must keep the same mapping.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.MineTaskViewHolder;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.NormalTaskViewNewHolder;

public class MyTaskAdapter extends TaskChangeEventRecyclerViewAdapter {
    private MyTaskType mType;

    public MyTaskAdapter(Context context, MyTaskType type) {
        super(context);
        mType = type;
    }

    @Override
    public void bindView(SimpleTask simpleTask, int position, RecyclerView.ViewHolder viewHolder) {
        super.bindView(simpleTask, position, viewHolder);
        switch (mType) {
            case MINE:
                MineTaskViewHolder mineTaskViewHolder = (MineTaskViewHolder) viewHolder;
                mineTaskViewHolder.bind(simpleTask);
                break;
            case SHARE:
                NormalTaskViewNewHolder normalTaskViewHolder = (NormalTaskViewNewHolder) viewHolder;
                // Only SHARE passes the list type to bind, while FAVOR uses the one-argument form.
                // A type without a case here gets only the base binding.
                normalTaskViewHolder.bind(simpleTask, mType);
                break;
            case FAVOR:
                NormalTaskViewNewHolder favoriteTaskViewHolder = (NormalTaskViewNewHolder) viewHolder;
                favoriteTaskViewHolder.bind(simpleTask);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (mType == MyTaskType.MINE) {
            View view = getLayoutInflater().inflate(R.layout.list_item_normal_task_mine, parent, false);
            viewHolder = new MineTaskViewHolder(view);
        } else if (mType == MyTaskType.SHARE) {
            View view = getLayoutInflater().inflate(R.layout.list_item_normal_task_new, parent, false);
            viewHolder = new NormalTaskViewNewHolder(view);
        } else {
            View view = getLayoutInflater().inflate(R.layout.list_item_normal_task_new, parent, false);
            viewHolder = new NormalTaskViewNewHolder(view);
        }
        return viewHolder;
    }
}
