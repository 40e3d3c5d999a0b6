/*
 * Shows ActivityArea records in a RecyclerView, one row per record, on top of RecyclerViewAdapter.
 * onCreateViewHolder inflates the same row layout for every view type and wraps it in an
 * ActivityAreaViewHolder, whose view fields ButterKnife fills in its constructor. bindView casts
 * each holder back and passes it the record, which sets the image, name, hot score and task count.
 * Tapping a row opens the subject task screen for that area's parsed id and name.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.ActivityArea;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

public class ActivityAreaAdapter extends RecyclerViewAdapter<ActivityArea> {

    public ActivityAreaAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(ActivityArea activityArea, int position, RecyclerView.ViewHolder holder) {
        ((ActivityAreaViewHolder) holder).bind(activityArea, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = getLayoutInflater().inflate(R.layout.list_item_activity_area, parent, false);
        return new ActivityAreaViewHolder(view);
    }

    static class ActivityAreaViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.bg_image)
        SimpleDraweeView mBgImage;

        @Bind(R.id.tv_activity_name)
        TextView mTvActivityName;

        @Bind(R.id.tv_hot)
        TextView mTvHot;

        @Bind(R.id.tv_task_number)
        TextView mTvTaskNumber;

        private final Context mContext;

        public ActivityAreaViewHolder(View itemView) {
            super(itemView);
            // The context comes from the row view, so string lookup and navigation need no
            // reference to the adapter.
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        public void bind(final ActivityArea activityArea, int position) {
            ImageDisplayUtils.displayImage(mBgImage, activityArea.avatar);
            mTvActivityName.setText(activityArea.name);
            // Both numbers go through format string resources, so the resource text decides where
            // the number appears in the label.
            mTvHot.setText(mContext.getString(R.string.activity_hot, activityArea.hot_scores));
            mTvTaskNumber.setText(mContext.getString(R.string.activity_task_amount, activityArea.task_count));
            // A new listener is set on every bind, and it captures the final activityArea, so a
            // recycled row opens the area it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Every click handler in these adapters passes the event to VdsAgent first,
                    // then does its own work.
                    VdsAgent.onClick(this, v);
                    // The id is stored as a string and parsed here, so a non-numeric id throws
                    // NumberFormatException inside the click.
                    Navigator.startSubjectTaskActivity(mContext, Integer.parseInt(activityArea.id), activityArea.name);
                }
            });
        }
    }
}
