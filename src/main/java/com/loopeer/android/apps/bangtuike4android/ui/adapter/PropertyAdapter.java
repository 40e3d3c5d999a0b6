/*
 * Lists Property items, each with actions to use it or cancel it. Each PropertyVH stores the last
 * bound Property, so its single onClick handler acts on the row currently shown. That handler
 * serves both the use button and the cancel button. Using a property opens the task selection
 * screen with the property's remaining time. Cancelling asks for confirmation, calls
 * postApplyCancle, shows the server message and posts the Property on the default EventBus. The
 * adapter keeps its own Context because the confirmation dialog is built from it.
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
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Property;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

import de.greenrobot.event.EventBus;

public class PropertyAdapter extends RecyclerViewAdapter<Property> {

    /**
     * Used only for DialogUtils.checkConfirmDialog in the cancel path; the other calls go through
     * getContext().
     */
    private final Context context;

    public PropertyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindView(final Property property, int position, RecyclerView.ViewHolder holder) {
        PropertyVH propertyVH = (PropertyVH) holder;
        propertyVH.bind(property);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_pro, parent, false);
        return new PropertyVH(v);
    }

    public class PropertyVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.sdv_pro) SimpleDraweeView mPropertyAvatar;
        @Bind(R.id.tv_prop_name) TextView mTvPropName;
        @Bind(R.id.tv_prop_num) TextView mTvPropNum;
        @Bind(R.id.tv_use_or_used) TextView mTvUseOrUsed;
        @Bind(R.id.tv_prop_desc) TextView mTvPropDesc;
        @Bind(R.id.tv_cancle) TextView mCancle;

        /**
         * Set at the start of each bind and read in onClick, so a click refers to the item the row
         * currently displays.
         */
        private Property property;

        public PropertyVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Property property) {
            this.property = property;
            ImageDisplayUtils.displayImage(mPropertyAvatar, property.cover);
            mTvPropName.setText(property.title);
            mTvPropNum.setText(getContext().getResources().getString(R.string.property_num, property.count));
            mTvPropDesc.setText(property.desc);
            mTvUseOrUsed.setText(property.useStatusDesc);
            // Only a usable property gets the click handler. Clearing the handler otherwise keeps
            // a recycled row from acting on its earlier item.
            if (property.canUse()) {
                mTvUseOrUsed.setOnClickListener(this);
            } else {
                mTvUseOrUsed.setOnClickListener(null);
            }
            // The cancel button is first reset to hidden with no listener, so after recycling only
            // rows with useStatus 1 show it.
            mCancle.setVisibility(View.GONE);
            mCancle.setOnClickListener(null);
            // useStatus 1 shows the cancel button and gives the use button a blue shape. A value
            // of 2 gets the task-category shape, and any other value gets the orange shape.
            if (property.useStatus == 1) {
                mCancle.setVisibility(View.VISIBLE);
                mCancle.setOnClickListener(this);
                mTvUseOrUsed.setBackgroundResource(R.drawable.shape_rectangle_blue);
            } else if (property.useStatus == 2) {
                mTvUseOrUsed.setBackgroundResource(R.drawable.shape_task_categoty);
            } else {
                mTvUseOrUsed.setBackgroundResource(R.drawable.shape_rectangle_orange);
            }
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The two buttons share this handler and are told apart by view id.
            if (v.getId() == R.id.tv_use_or_used) {
                // The remaining time is formatted from days, hours and mins into the
                // property_last_time string. That string is passed on with the id, title and type.
                Navigator.startPropertyTaskSelect(getContext(), property.id, getContext().getResources().getString(R.string.property_last_time,property.days, property.hours, property.mins), property.title, property.type);
            } else if (v.getId() == R.id.tv_cancle) {
                DialogUtils.checkConfirmDialog(context,R.string.property_dialog_title,
                        R.string.dialog_cancel, R.string.dialog_confirm, new DialogUtils.DialogListener() {
                            @Override
                            public void oKBtn() {
                                // This runs only after the user confirms. onRequestComplete shows
                                // response.mMsg and then posts the same Property object, so
                                // EventBus subscribers can react to the cancellation.
                                ServiceFactory.getCommonService().postApplyCancle(property.id, new BaseHttpCallback() {
                                    @Override
                                    public void onRequestComplete(Response response) {
                                        BangTuiKeApp.showToast(response.mMsg);
                                        EventBus.getDefault().post(property);
                                    }
                                });
                            }
                        });
            }
        }
    }
}
