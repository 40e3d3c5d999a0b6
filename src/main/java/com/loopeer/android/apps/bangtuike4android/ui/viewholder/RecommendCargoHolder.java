/*
 * Shows one recommended task as a list row. The constructor binds the annotated fields to the
 * row's views, and bind fills them from a SimpleTask and makes a tap open that task's detail
 * screen. The holder keeps the row's context for navigation. bind can run again with another task
 * when the row is reused, so each view it touches is set on every call.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

public class RecommendCargoHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.image)
    SimpleDraweeView mImage;
    @Bind(R.id.iv_top)
    ImageView mTop;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.name)
    ColorChangeTextView mName;
    @Bind(R.id.time)
    ColorChangeTextView mTime;
    @Bind(R.id.category)
    TextView mCategory;
    @Bind(R.id.exposure_count)
    TextView mExposureCount;
    private final Context mContext;

    public RecommendCargoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    public void bind(final SimpleTask task) {
        ImageDisplayUtils.displayImage(mImage, task.image);
        // Hidden first and shown only when pivot.isTop is exactly 1, so a reused row never keeps
        // the badge from a previous task.
        mTop.setVisibility(View.GONE);
        if (1 == task.pivot.isTop) {
            mTop.setVisibility(View.VISIBLE);
        }

        mTitle.setText(task.title);

        ImageDisplayUtils.displayImage(mAvatar,task.avatar);
        mTime.setText(TimeUtils.getInstance().fromToday(task.createdAt));
        mName.setText(task.nickname);
        // Adds readCount and browseCount before appending the suffix, e.g. 3 and 4 give "7已读".
        mCategory.setText(String.valueOf(task.readCount + task.browseCount).concat("已读"));
        mExposureCount.setText(String.valueOf(task.exposureCount).concat("次曝光"));
        // Replaces the previous listener, so a tap always opens the id of the task bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Navigator.startTaskDetailActivity(mContext, task.id);
            }
        });

    }
}
