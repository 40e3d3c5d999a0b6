/*
 * Lists tasks a user can pick for a given product and starts the time-pick step for the chosen
 * one. The product id, description and type are fixed at construction and are read only in the
 * select click. Tapping select first posts an apply check for the task and product type. When that
 * request completes, the time-pick screen opens with the task id, product id and description.
 * Every row uses the same layout and a TaskSelectVH holder.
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
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

public class TaskSelectAdapter extends RecyclerViewAdapter<SimpleTask> {

    private final Context mContext;
    /**
     * productId and productDesc are only passed on to the time-pick screen, while productType goes
     * to the apply check.
     */
    private final String productId;
    private final String productDesc;
    private final String productType;

    public TaskSelectAdapter(Context context,String productId,String productDesc,String productType) {
        super(context);
        mContext = context;
        this.productId = productId;
        this.productDesc = productDesc;
        this.productType = productType;
    }

    @Override
    public void bindView(SimpleTask task, int position, RecyclerView.ViewHolder viewHolder) {
        // The cast holds because onCreateViewHolder returns only TaskSelectVH.
        TaskSelectVH holder = (TaskSelectVH) viewHolder;
        holder.bind(task);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_property_select_task, parent, false);
        return new TaskSelectVH(view);
    }

    public class TaskSelectVH extends RecyclerView.ViewHolder {

        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.tv_task_name)
        TextView tvTaskName;
        @Bind(R.id.looking_count)
        TextView mLookingCount;
        @Bind(R.id.share_count)
        TextView mShareCount;
        @Bind(R.id.reading_count)
        TextView mReadingCount;
        @Bind(R.id.exposure_count)
        TextView mExposureCount;
        @Bind(R.id.tv_select)
        TextView mTvSelect;
        @Bind(R.id.remainDay)
        ColorChangeTextView mRemainDay;
        @Bind(R.id.time)
        ColorChangeTextView mTime;

        public TaskSelectVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final SimpleTask task) {
            ImageDisplayUtils.displayImage(mImage, task.image);
            tvTaskName.setText(task.title);
            // Each count is shown as the number followed by a Chinese unit suffix for browse, read
            // and share. The exposure count uses String.valueOf plus concat to the same effect.
            mLookingCount.setText(task.browseCount + "人浏览");
            mReadingCount.setText(task.readCount + "人阅读");
            mShareCount.setText(task.shareCount + "人分享");
            mExposureCount.setText(String.valueOf(task.exposureCount).concat("次曝光"));
            mTime.setText(TimeUtils.formatDefault02(task.createdAt));
            mRemainDay.setText(task.remainDay);

            // A new listener is set on every bind, so a recycled row always acts on the task it
            // currently shows.
            mTvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ServiceFactory.getCommonService().postApplyCheck(task.id, productType, new BaseHttpCallback() {
                        @Override
                        public void onRequestComplete(Response response) {
                            super.onRequestComplete(response);
                            Navigator.startPropertyTimePickActivity(mContext, task.id, productId, productDesc);
                        }
                    });
                }
            });


        }
    }

}
