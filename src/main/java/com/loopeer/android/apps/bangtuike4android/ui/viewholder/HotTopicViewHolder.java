/*
 * Shows one hot topic as a clickable card with its name, heat score, task count and a horizontal
 * list of related items. The constructor binds the views, creates one HotTopicAdapter for the
 * holder's lifetime and sets up a horizontal RecyclerView with a drawable divider. bind gives the
 * topic to the adapter, attaches the adapter and fills the texts. It also sets a container click
 * that logs an action and opens the topic's task list.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.HotTopicAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;

public class HotTopicViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.ll_container)
    LinearLayout mLlContainer;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_hot)
    TextView mTvHot;
    @Bind(R.id.tv_article_account)
    TextView mTvArticleAccount;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Reused across binds; bind replaces its data instead of creating a new adapter.
     */
    HotTopicAdapter hotTopicAdapter;

    private final Context mContext;

    public HotTopicViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        hotTopicAdapter = new HotTopicAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecorationWithDrawable(mContext,
                0, R.drawable.divider_8dp) {
            // The last cell gets no divider, so dividers appear only between cells. The count is
            // read from the adapter at draw time, so it follows the data set in bind.
            @Override
            public boolean shouldShowDividerAt(int position, RecyclerView parent) {
                return position != parent.getAdapter().getItemCount() - 1;
            }
        });
    }

    public void bind(final Response.TagsEntity tags) {
        // Data is set before the adapter is attached, so the next layout already uses this topic.
        hotTopicAdapter.setTaskData(tags);
        mRecyclerView.setAdapter(hotTopicAdapter);
        mTvTitle.setText(tags.tag.name);
        mTvHot.setText(mContext.getString(R.string.activity_hot, tags.tag.hot_scores));
        mTvArticleAccount.setText(mContext.getString(R.string.activity_task_amount, tags.tag.task_count));
        // A new listener is set on every bind, so a recycled row taps through to the topic
        // captured here.
        mLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Logs the cell tap, with the tag id as a string, before navigating.
                ActionUtils.actionWithMap(mContext,ActionUtils.HOME_TOPIC_CELL,ActionUtils.TAGID,String.valueOf(tags.tag.id));
                Navigator.startSubjectTaskActivity(mContext, tags.tag.id, tags.tag.name);
            }
        });
    }
}
