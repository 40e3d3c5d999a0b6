/*
 * Shows daily tasks in a RecyclerView and routes taps on each row. onCreateViewHolder inflates
 * list_item_daily and wraps it in a DailyViewHolder, whose constructor binds its views. bindView
 * then hands each Daily to the holder's bind method, which fills in the title, description,
 * avatar, credit and status, and installs a click listener. That listener sends logged-out users
 * to login; otherwise it opens a page or screen chosen from the task's title, done flag and link.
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
import com.loopeer.android.apps.bangtuike4android.api.ApiService;
import com.loopeer.android.apps.bangtuike4android.model.Daily;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

public class DailyAdapter extends RecyclerViewAdapter<Daily> {

    /**
     * Used for strings and navigation; the non-static inner holder reads it directly.
     */
    private final Context context;

    public DailyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public class DailyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_desc)
        TextView mTvDesc;
        @Bind(R.id.tv_credit)
        TextView mTvCredit;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.sdv_avatar)
        SimpleDraweeView avatar;

        /**
         * Stored on each bind, but the click listener uses the final parameter, not this field.
         */
        private Daily daily;

        public DailyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Daily daily) {
            this.daily = daily;
            // Title and result description are joined with no separator, so "A" and "(1/3)" show
            // as "A(1/3)". daily.title, daily.result and result.desc must all be non-null.
            mTvTitle.setText(daily.title.concat(daily.result.desc));
            mTvDesc.setText(daily.desc);
            ImageDisplayUtils.displayImage(avatar, daily.icon);

            // Both branches set the status text, background and credit visibility, so a recycled
            // holder never keeps the previous item's state.
            if (daily.result.isDone) {
                mTvStatus.setText(context.getString(R.string.task_finished));
                mTvStatus.setBackgroundResource(R.drawable.shape_task_categoty);
                mTvCredit.setVisibility(View.GONE);
            } else {
                // recycled holders may still have the credit hidden
                mTvCredit.setVisibility(View.VISIBLE);
                mTvCredit.setText(daily.forwardActTips);
                mTvStatus.setText(daily.scoreDesc);
                mTvStatus.setBackgroundResource(R.drawable.shape_rectangle_orange);
            }

            // A new listener is set on each bind and replaces the one left from the row's previous
            // item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (!AccountUtils.isLoggedIn()) {
                        Navigator.startLoginFastActivity(getContext());
                    } else {
                        // A title containing the quoted word takes precedence over the done flag
                        // and the link. It opens the everyday_check_inn page, built from API_URL
                        // and the account token, with spaces in the token written as %20.
                        if (daily.title.contains("签到")) {
                            Navigator.startPopupWebview(context, context.getString(R.string.everyday_check_inn, ApiService.API_URL, AccountUtils.getAccountToken().replace(" ", "%20")));
                        } else {
                            if (!daily.result.isDone) {
                                if ("BTK://taskList".equals(daily.link)) {
                                    Navigator.startMainActivity(context, 1);
                                } else if ("BTK://openWechat".equals(daily.link)) {
                                    Navigator.startWeChatActivity(context);
                                } else if (daily.link.contains("guide/index")) {
                                    Navigator.startPopupWebview(getContext(), context.getString(R.string.account_wechat_account_operate_url));
                                } else {
                                    Navigator.startSchemeActivity(context, daily.link);
                                }
                            }
                        }
                    }
                }
            });
        }

    }

    @Override
    public void bindView(Daily item, int position, RecyclerView.ViewHolder holder) {
        ((DailyViewHolder) holder).bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = getLayoutInflater().inflate(R.layout.list_item_daily, parent, false);
        return new DailyViewHolder(view);
    }
}
