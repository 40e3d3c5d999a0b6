/*
 * Shows like notifications in a RecyclerView and opens the liked task's detail screen on tap. The
 * adapter reuses the comment-row layout and passes each NoticeLike to a NoticeLikeVH. The holder
 * fills avatar, name, time and the optional task block from the payload. It then picks the content
 * text and which like indicators to show from the item's subType. The bound item is kept for the
 * click handler and for getMessageId.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.loopeer.android.apps.bangtuike4android.model.NoticeLike;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.NoticeViewHolder;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

public class NoticeLikeAdapter extends RecyclerViewAdapter<NoticeLike> {

    public NoticeLikeAdapter(Context context) {
        super(context);
    }

    /**
     * The cast is safe because onCreateViewHolder only creates NoticeLikeVH.
     */
    @Override
    public void bindView(NoticeLike item, int position, RecyclerView.ViewHolder holder) {
        NoticeLikeVH viewHolder = (NoticeLikeVH) holder;
        viewHolder.bind(item, position);
    }

    /**
     * Inflates list_item_notif_comment, the comment row, so every id NoticeLikeVH binds must exist
     * in that layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_notif_comment, parent, false);
        return new NoticeLikeVH(view);
    }

    static class NoticeLikeVH extends NoticeViewHolder<NoticeLike> implements View.OnClickListener {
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
         * Item from the last bind call; onClick and getMessageId read it.
         */
        NoticeLike mNoticeLike;

        /**
         * Binding and the click listener are set once, because the holder is reused for many
         * items.
         */
        public NoticeLikeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(NoticeLike item, int position) {
            // Unlike the comment holder, there is no null check, so item and its payload must be
            // non-null here.
            mNoticeLike = item;
            final NoticeLike.PayloadLike payloadComment = item.getPayloadComment();
            ImageDisplayUtils.displayImage(sysCommentAvatar, payloadComment.avatar);
            // A null task_image hides the task block, and a non-null one shows it again; this
            // matters because rows are reused.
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
            // Subtype "32" shows the fixed text 赞了你的文章 with the like icon, and hides the quoted
            // comment line.
            if ("32".equals(item.subType)) {
                sysCommentContent.setText("赞了你的文章");
                like.setVisibility(View.VISIBLE);
                likeComment.setVisibility(View.GONE);
            } else if ("31".equals(item.subType)) {
                sysCommentContent.setText("赞了你的评论");
                // Built as nickname + ":" + content, for example "A" and "ok" give "A:ok".
                // String.concat throws on a null argument, so content must be non-null.
                likeComment.setText(payloadComment.nickname.concat(":").concat(payloadComment.content));
                like.setVisibility(View.VISIBLE);
                likeComment.setVisibility(View.VISIBLE);
            }

        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Analytics agent first, then the base handler, then the task detail screen for the
            // payload's task id.
            VdsAgent.onClick(this, v);
            super.onClick(v);
            Navigator.startTaskDetailActivity(v.getContext(), mNoticeLike.getPayloadComment().task_id);//任务ID
        }

        /**
         * Gives the base holder the id of the notice bound last.
         */
        @Override
        protected String getMessageId() {
            return mNoticeLike.id;
        }
    }
}
