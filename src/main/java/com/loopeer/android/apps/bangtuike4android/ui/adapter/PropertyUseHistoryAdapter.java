/*
 * Lists PropertyUse records, each pairing a task with a purchase. bindView passes every record to
 * its PropertyUseHistoryVH. The holder shows the task's image, title and exposure count, and the
 * purchase title split over two lines. It also shows a status badge colored by status code, with
 * an after-time or before-time note for codes 2 and 3. Tapping a row opens the detail screen of
 * the record's task.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.loopeer.android.apps.bangtuike4android.model.PropertyUse;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

public class PropertyUseHistoryAdapter extends RecyclerViewAdapter<PropertyUse> {

    public PropertyUseHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(PropertyUse item, int position, RecyclerView.ViewHolder holder) {
        ((PropertyUseHistoryVH) holder).bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_property_used, parent, false);
        return new PropertyUseHistoryVH(view);
    }

    public class PropertyUseHistoryVH extends RecyclerView.ViewHolder {
        @Bind(R.id.image) SimpleDraweeView image;
        @Bind(R.id.tv_task_name) TextView tvTaskName;
        @Bind(R.id.tv_task_expose) TextView tvTaskExpose;
        @Bind(R.id.tv_card_name) TextView tvCardName;
        @Bind(R.id.tv_status) TextView tvStatus;
        @Bind(R.id.remainDay) TextView remainDay;
        @Bind(R.id.time) ColorChangeTextView time;

        public PropertyUseHistoryVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final PropertyUse propertyUse) {
            ImageDisplayUtils.displayImage(image, propertyUse.task.image);
            tvTaskName.setText(propertyUse.task.title);
            // The label string and the count are joined directly, so any separator between them
            // has to come from the label resource.
            tvTaskExpose.setText(getContext().getResources().getString(R.string.chart_exposure_count) + propertyUse.task.exposureCount);

            // The title is split after its first two characters, so ABCDEF shows as AB over CDEF.
            // A title shorter than two characters makes substring throw
            // StringIndexOutOfBoundsException.
            String title = propertyUse.purchase.title;
            String firstStart = title.substring(0, 2);
            String firstAfter = title.substring(2);
            tvCardName.setText(firstStart + "\n" + firstAfter);

            // Cleared up front because only statuses 2 and 3 set this text; otherwise a recycled
            // row would keep its old note.
            remainDay.setText(null);
            // The status code picks the badge: 0 is blue, 1 is red, 2 and 3 use the theme color,
            // and 4 and 5 are grey. Any other value sets no background.
            switch (propertyUse.status) {
                case 0:
                    tvStatus.setBackgroundResource(R.drawable.shape_rectangle_property_blue);
                    break;
                case 1:
                    tvStatus.setBackgroundResource(R.drawable.shape_rectangle_property_red);
                    break;
                case 2://推后
                    tvStatus.setBackgroundResource(R.drawable.shape_rectangle_property_theme);
                    // Html.fromHtml turns the formatted resource into styled text, so markup in
                    // the string is applied rather than shown literally.
                    remainDay.setText(Html.fromHtml(getContext().getString(R.string.property_history_after_time, propertyUse.afterTime)));
                    break;
                case 3://推前
                    tvStatus.setBackgroundResource(R.drawable.shape_rectangle_property_theme);
                    remainDay.setText(Html.fromHtml(getContext().getString(R.string.property_history_before_time, propertyUse.beforeTime)));
                    break;
                case 4:
                    tvStatus.setBackgroundResource(R.drawable.shape_rectangle_property_grey);
                    break;
                case 5:
                    tvStatus.setBackgroundResource(R.drawable.shape_rectangle_property_grey);
                    break;
            }

            tvStatus.setText(propertyUse.useStatusDesc);
            time.setText(propertyUse.useTime);
            // Replaced on every bind so the captured propertyUse is the one on screen. VdsAgent
            // records the click before the task detail screen opens for task.id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Navigator.startTaskDetailActivity(getContext(), propertyUse.task.id);
                }
            });
        }
    }
}
