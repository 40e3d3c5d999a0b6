/*
 * Shows a list of Property items in a RecyclerView using the order-history row layout.
 * onCreateViewHolder inflates one row per holder. bindView hands each item to its ProOrderVH,
 * which fills in the cover image, title, count, price, pay status text and creation time.
 * ButterKnife binds the holder's views when it is constructed, so they are ready before any bind
 * call. Tapping a row opens the goods detail screen for the item's product_id.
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
import com.loopeer.android.apps.bangtuike4android.model.Property;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

public class ProOrderAdapter extends RecyclerViewAdapter<Property> {

    public ProOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(Property item, int position, RecyclerView.ViewHolder holder) {
        ((ProOrderVH) holder).bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the RecyclerView's layout params and
        // leaves attaching the row to the RecyclerView.
        View view = getLayoutInflater().inflate(R.layout.list_item_property_order_history, parent, false);
        return new ProOrderVH(view);
    }

    public class ProOrderVH extends RecyclerView.ViewHolder {
        @Bind(R.id.image) SimpleDraweeView image;
        @Bind(R.id.tv_prop_name) TextView tvPropName;
        @Bind(R.id.tv_prop_num) TextView tvPropNum;
        @Bind(R.id.tv_select) TextView tvSelect;
        @Bind(R.id.tv_status) TextView tvStatus;
        @Bind(R.id.time) ColorChangeTextView time;

        public ProOrderVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Property proOrder) {
            ImageDisplayUtils.displayImage(image, proOrder.cover);
            tvPropName.setText(proOrder.title);
            // The count is formatted into the property_num string resource, so its wording and
            // position come from resources.
            tvPropNum.setText(getContext().getResources().getString(R.string.property_num,proOrder.count));
            tvSelect.setText("￥" + StringUtils.doubleToStringNoPoint(proOrder.price));
            tvStatus.setText(proOrder.isPayedDesc);
            time.setText(proOrder.createdAt);

            // A new listener is set on every bind, so a recycled row captures the item it shows
            // now rather than the one it held before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO agent before navigating.
                    VdsAgent.onClick(this, v);
                    Navigator.startGoodDetailActivity(getContext(), String.valueOf(proOrder.product_id));
                }
            });

        }
    }

}
