/*
 * Shows one comment in a list row and lets the user like or unlike it. bind stores the comment,
 * fills the avatar, nickname, official-account badge, text and relative time, then draws the like
 * count and icon. A like tap first passes through a login check, then sends the toggled like state
 * to the comment service. Once onRequestComplete is called, the stored comment's count and flag
 * are flipped locally and the like view is redrawn. An avatar tap opens the commenter's profile.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommentService;
import com.loopeer.android.apps.bangtuike4android.model.Comment;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;
import com.loopeer.android.librarys.imagegroupview.ImageDisplayHelper;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.account_wx_offical)
    ImageView accountWX;
    @Bind(R.id.nick)
    TextView mNick;
    @Bind(R.id.content)
    TextView mContent;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.like)
    TextView mLike;
    @Bind(R.id.comment_container)
    LinearLayout mCommentContainer;

    /**
     * Taken from the item view; used for strings, the login check and navigation.
     */
    private Context mContext;
    /**
     * The comment bound last; the click handlers and the like update read and change it.
     */
    private Comment mComment;
    private CommentService mCommentService;

    public CommentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        mCommentService = ServiceFactory.getCommentService();
        mContext = view.getContext();
    }

    public void bind(Comment comment) {
        mComment = comment;
        if (!TextUtils.isEmpty(comment.avatar)) {
            ImageDisplayHelper.displayImage(mAvatar, comment.avatar);
        } else {
            ImageDisplayHelper.displayImage(mAvatar, "");
        }
        mNick.setText(comment.nickname);
        // The badge is hidden only when the operator flag is 0.
        accountWX.setVisibility(comment.wechatPublicAccountOperator == 0 ? View.GONE : View.VISIBLE);
        // A reply, meaning parentId is neither empty nor "0", is shown through the comment_content
        // string with the parent's nickname and parsed as HTML; a top-level comment shows its raw
        // text.
        if (TextUtils.isEmpty(comment.parentId) || "0".equals(comment.parentId)) {
            mContent.setText(comment.content);
        } else {
            mContent.setText(Html.fromHtml(mContext.getString(R.string.comment_content, comment.parentNickname, comment.content)));
        }
        mTime.setText(TimeUtils.getInstance().fromToday(comment.createdAt));
        updateLikeView();
    }

    private void updateLikeView() {
        // likeCount is a string and is shown as it is.
        mLike.setText(mComment.likeCount);
        if (isLike()) {
            mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_like, 0, 0, 0);
        } else {
            mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_unlike, 0, 0, 0);
        }
    }

    private boolean isLike() {
        // Only the string "1" counts as liked; any other value, including null, means not liked.
        return "1".equals(mComment.isLike);
    }

    @OnClick(R.id.like)
    void onClick() {
        AccountUtils.checkLogin(mContext, new AccountUtils.onLoginListener() {
            @Override
            public void onLoginDo() {
                // Sends "0" to unlike an already liked comment and "1" to like it.
                mCommentService.doCommentLike(mComment.id, isLike() ? "0" : "1", new BaseHttpCallback() {
                    @Override
                    public void onRequestComplete(Response response) {
                        super.onRequestComplete(response);
                        // The local change waits until the request completes and runs after the
                        // base callback.
                        updateView();
                    }
                });
            }
        });

    }

    private void updateView() {
        // For example, with likeCount "5" and isLike "1", the count becomes "4" and isLike becomes
        // "0". The count must change before the flag, because both lines read isLike() and the
        // count needs the old state.
        Integer likeCount = Integer.parseInt(mComment.likeCount);
        mComment.likeCount = String.valueOf(isLike() ? (likeCount - 1) : (likeCount + 1));
        mComment.isLike = isLike() ? "0" : "1";
        updateLikeView();
    }

    @OnClick(R.id.avatar)
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Opens the profile of the bound comment's author using its userId.
        Navigator.startPersonInfoActivity(mContext,mComment.userId);
    }
}
