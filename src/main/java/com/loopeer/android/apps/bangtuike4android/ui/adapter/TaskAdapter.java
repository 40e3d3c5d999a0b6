/*
 * Lays out a task list made of normal tasks, gray-mask rows for SPECIAL and NEWBIE tasks, optional
 * newcomer tasks at the top, and topic rows at each tag's 1-based location_row. setNewComeTask and
 * setTags only record state, so they must run before setData, which builds the final list with
 * null placeholders at the tag rows. getItemViewType returns a layout id, onCreateViewHolder picks
 * the holder from that id, and bindView fills the row according to the holder's class.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.HotTopicViewHolder;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.NormalTaskViewNewHolder;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.SpecialTaskGraymaskStyleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends TaskChangeEventRecyclerViewAdapter {

    private boolean showTags = false;
    private boolean showNewComeTask = false;
    private List<Response.TagsEntity> mTags;
    private List<SimpleTask> newComeTaskList;

    public TaskAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(final SimpleTask obj, int position, RecyclerView.ViewHolder viewHolder) {
        // These are independent ifs keyed on the holder's class rather than on the item. The
        // normal row also gets its background reset to white.
        if (viewHolder instanceof NormalTaskViewNewHolder) {
            ((NormalTaskViewNewHolder) viewHolder).bind(obj);
            viewHolder.itemView.setBackgroundResource(R.color.color_white);
        }
        if (viewHolder instanceof SpecialTaskGraymaskStyleViewHolder) {
            ((SpecialTaskGraymaskStyleViewHolder) viewHolder).bind(obj);
        }
        if (viewHolder instanceof HotTopicViewHolder) {
            HotTopicViewHolder container = (HotTopicViewHolder) viewHolder;
            // Binds each tag whose location_row minus one equals this position; if two tags share
            // a row, both are bound in turn and the last one shows.
            for (Response.TagsEntity tag : mTags) {
                if (position == (tag.tag.location_row - 1)) {
                    container.bind(tag);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case R.layout.list_item_normal_task_new_with_diverline:
                holder = new NormalTaskViewNewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_normal_task_new_with_diverline, parent, false));
                break;
            case R.layout.list_item_special_task_graymask_style_with_divder:
                holder = new SpecialTaskGraymaskStyleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_special_task_graymask_style_with_divder, parent, false));
                break;
            case R.layout.list_item_task_topic_container_with_divder:
                holder = new HotTopicViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_task_topic_container_with_divder, parent, false));
                break;
            // Any other view type yields a null holder.
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // Tag rows are checked first because their list entries are null placeholders with no task
        // type.
        if (showTags) {
            for (Response.TagsEntity tag : mTags) {
                if (position == (tag.tag.location_row - 1)) {
                    return R.layout.list_item_task_topic_container_with_divder;
                }
            }
        }

        int layoutId = R.layout.list_item_normal_task_new_with_diverline;
        // Any exception raised while reading the item, such as one caused by a null entry, is
        // swallowed and leaves the normal layout.
        try {
            SimpleTask task = getItem(position);
            switch (task.type) {
                case SPECIAL:
                case NEWBIE:
                    layoutId = R.layout.list_item_special_task_graymask_style_with_divder;
                    break;
                default:
                    layoutId = R.layout.list_item_normal_task_new_with_diverline;
                    break;
            }
        } catch (Exception e) {
        }

        return layoutId;
    }

    @Override
    public void setData(ArrayList<SimpleTask> data) {

        ArrayList<SimpleTask> dataList = new ArrayList<>(data);

        if (showNewComeTask && newComeTaskList != null && newComeTaskList.size() > 0) {
            // Works on a copy of the passed list, and newcomer tasks go ahead of all other tasks
            // before the tag placeholders are placed.
            dataList.addAll(0, newComeTaskList);
        }

        if (showTags) {
            for (Response.TagsEntity tag : mTags) {
                // Tags are inserted in list order, and each insertion shifts the later rows. For
                // example, with 5 tasks and tags at rows 2 and 4, nulls land at indexes 1 and 3
                // and the list grows to 7. A tag whose row is larger than the current size is
                // skipped.
                if (dataList.size() >= tag.tag.location_row) {
                    dataList.add(tag.tag.location_row - 1, null);
                }
            }
        }

        super.setData(dataList);

    }

    public void setTags(List<Response.TagsEntity> tags) {
        // A null or empty list keeps showTags off. Otherwise each tag's row is refreshed at once,
        // but the placeholders only appear on the next setData.
        if (tags == null || tags.size() == 0) return;
        showTags = true;
        mTags = tags;
        for (Response.TagsEntity tag : tags) {
            notifyItemChanged(tag.tag.location_row - 1);
        }
    }

    public void setNewComeTask(List<SimpleTask> mData) {
        // A null list is ignored. An empty list turns the flag on but adds nothing, because
        // setData also checks the size.
        if (mData == null) return;
        showNewComeTask = true;
        newComeTaskList = mData;
    }
}
