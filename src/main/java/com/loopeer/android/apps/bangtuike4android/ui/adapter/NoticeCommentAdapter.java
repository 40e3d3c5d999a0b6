/*
 * Shows comment notifications in a RecyclerView, and opens the comment screen of the related task
 * when a row is tapped. The adapter inflates list_item_notif_comment for every row and passes each
 * NoticeComment to a NotifCommentVH. The holder binds its views once with ButterKnife, fills them
 * from the item's payload, and keeps the item so that its click handler and getMessageId can read
 * it later. The text of the comment line depends on the item's subType. The task block is hidden
 * when the payload has no task image.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.NoticeComment;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.NoticeViewHolder;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

public class NoticeCommentAdapter extends RecyclerViewAdapter<NoticeComment> {

    public NoticeCommentAdapter(Context context) {
        super(context);
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns NotifCommentVH, whatever the
     * view type.
     */
    @Override
    public void bindView(NoticeComment item, int position, RecyclerView.ViewHolder holder) {
        NotifCommentVH notifCommentVH = (NotifCommentVH) holder;
        notifCommentVH.bind(item, position);
    }

    /**
     * One layout serves every view type; attachToRoot is false so the RecyclerView adds the row
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_notif_comment, parent, false);
        return new NotifCommentVH(view);
    }

    /**
     * Relies on NoticeViewHolder: its onClick runs inside this class's onClick, and it asks
     * getMessageId for the bound notice's id.
     */
    static class NotifCommentVH extends NoticeViewHolder<NoticeComment> implements View.OnClickListener {
        @Bind(R.id.sys_comment_avatar)
        SimpleDraweeView sysCommentAvatar;
        @Bind(R.id.sys_comment_content)
        TextView sysCommentContent;
        @Bind(R.id.sys_comment_name)
        TextView sysCommentName;
        @Bind(R.id.sys_comment_time)
        TextView sysCommentTime;
        @Bind(R.id.task_cover)
        SimpleDraweeView taskCover;
        @Bind(R.id.task_title)
        TextView taskTitle;
        @Bind(R.id.task_desc)
        TextView taskDesc;
        @Bind(R.id.like)
        ImageView like;
        @Bind(R.id.like_comment)
        TextView likeComment;
        @Bind(R.id.task_content)
        View taskComment;
        /**
         * Item from the last bind call; onClick and getMessageId both read it, so they depend on
         * bind having run first.
         */
        NoticeComment mNoticeComment;

        public NotifCommentVH(View itemView) {
            super(itemView);
            // Views and the click listener are set up once per holder, because holders are reused;
            // the listener then acts on whichever item was bound last.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(NoticeComment item, int position) {
            mNoticeComment = item;
            if (mNoticeComment != null) {
                NoticeComment.PayloadComment payloadComment = item.getPayloadComment();
                ImageDisplayUtils.displayImage(sysCommentAvatar, payloadComment.avatar);
                // A null task image hides the task block; the else branch sets it back to VISIBLE
                // for a reused row that had hidden it.
                if (payloadComment.task_image == null) {
                    taskComment.setVisibility(View.GONE);
                } else {
                    taskComment.setVisibility(View.VISIBLE);
                    ImageDisplayUtils.displayImage(taskCover, payloadComment.task_image);
                    taskTitle.setText(payloadComment.task_title);
                    taskDesc.setText(payloadComment.task_describe);
                }
                sysCommentTime.setText(item.createdAt);
                sysCommentName.setText(payloadComment.nickname);

                // For subtype "21", an empty or null parent_name shows the plain content.
                // Otherwise sys_reply_me is filled with parent name, content, parent name, parent
                // content and rendered as HTML.
                if ("21".equals(item.subType)) {
                    if (TextUtils.isEmpty(payloadComment.parent_name))
                        sysCommentContent.setText(payloadComment.content);
                    else {
                        sysCommentContent.setText(Html.fromHtml(getContext().getString(R.string.sys_reply_me, payloadComment.parent_name,payloadComment.content,payloadComment.parent_name,payloadComment.parent_content)));
                    }
                } else if ("22".equals(item.subType)) {
                    // Subtype "22" fills the same template with the literal 你 in both name slots;
                    // any other subtype leaves the content text unchanged.
                    sysCommentContent.setText(Html.fromHtml(getContext().getString(R.string.sys_reply_me, "你", payloadComment.content, "你", payloadComment.parent_content)));

                }
            }
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Order is analytics agent, then the base handler, then navigation to the comment
            // screen for the payload's task id.
            VdsAgent.onClick(this, v);
            super.onClick(v);
            Navigator.startCommentActivity(v.getContext(), mNoticeComment.getPayloadComment().task_id);//任务ID
        }

        /**
         * Gives the base holder the id of the notice bound last.
         */
        @Override
        protected String getMessageId() {
            return mNoticeComment.id;
        }
    }
}
