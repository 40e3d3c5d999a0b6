/*
 * Shows the tasks of one tag as cover rows in a RecyclerView, each with an image, nickname and
 * title, and opens that task's detail screen on tap. setTaskData has to run before any row is
 * drawn: it stores the tag's task list and its size, and onBindViewHolder reads tasks by position
 * from that list. Row views are inflated from list_item_topic_cover and attached to the holder's
 * fields by ButterKnife in the holder constructor.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

import java.util.List;

public class HotTopicAdapter extends RecyclerView.Adapter<HotTopicAdapter.HotTopicCoverViewHolder> {

    private final Context mContext;
    /**
     * Cached list size reported by getItemCount. It stays 0 until setTaskData gets a non-null tag,
     * so no row is bound before then.
     */
    private int itemCount;
    private List<Response.TagsEntity.TasksEntity> mTasks;

    public HotTopicAdapter(Context context) {
        mContext = context;
    }

    @Override
    public HotTopicCoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.list_item_topic_cover, parent, false);
        return new HotTopicCoverViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(HotTopicCoverViewHolder holder, int position) {
        final Response.TagsEntity.TasksEntity tasksEntity = mTasks.get(position);
        ImageDisplayUtils.displayImage(holder.mAvatar, tasksEntity.image);
        holder.mTvName.setText(tasksEntity.nickname);
        holder.mTvTitle.setText(tasksEntity.title);
        // A new listener is set on every bind, so a recycled row opens the task it now shows
        // rather than the one it showed before.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Records the tap, with the task id as a string, before navigating.
                ActionUtils.actionWithMap(mContext, ActionUtils.HOME_TOPIC_CELL_TASK, ActionUtils.TASKID, String.valueOf(tasksEntity.id));
                Navigator.startTaskDetailActivity(mContext, String.valueOf(tasksEntity.id));
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    class HotTopicCoverViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.avatar)
        SimpleDraweeView mAvatar;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.cv_container)
        View mItemView;

        public HotTopicCoverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setTaskData(Response.TagsEntity tagsEntity) {
        // A null tag leaves the previous tasks and count unchanged.
        if(tagsEntity != null){
            mTasks = tagsEntity.tasks;
            itemCount = mTasks.size();
        }
    }
}
