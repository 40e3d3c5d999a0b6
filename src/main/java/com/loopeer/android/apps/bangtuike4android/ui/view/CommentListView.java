/*
 * Comment panel that shows at most three comments, with dividers between them, followed by a send
 * box for new comments or replies. Tapping a comment makes it the reply target and changes the
 * box's hint. Sending first goes through a login check, then hands the text and the current target
 * to the registered listener. The constructor and setComments both rebuild every child, so the
 * send box is recreated each time and its hint is restored from mCommentTo. onBack lets the host
 * clear a pending reply before handling the back press itself.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Comment;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.CommentViewHolder;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {

    private static final int MAX_SHOW_COUNT = 3;
    private final Context mContext;
    private List<Comment> mComments;
    /**
     * Comment being replied to, or null when none was chosen. It survives setComments and is read
     * when sending.
     */
    private Comment mCommentTo;
    private EditTextWithSend mCommentEditText;
    private OnSendCommentListener mOnSendCommentListener;

    public void setOnSendCommentListener(OnSendCommentListener onSendCommentListener) {
        mOnSendCommentListener = onSendCommentListener;
    }

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
        initView();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        mComments = new ArrayList<>();
    }

    /**
     * Copies the given list into the internal one, so later changes to the caller's list are not
     * shown until the next call.
     */
    public void setComments(List<Comment> comments) {
        mComments.clear();
        mComments.addAll(comments);
        initView();
        // The rebuild created a fresh send box with the default hint, so a pending reply target
        // has to be shown again; typed text is not carried over.
        if (mCommentTo != null) {
            mCommentEditText.setHint(getContext().getString(R.string.reply) + mCommentTo.nickname + ":");
        }
    }

    /**
     * Removes all children first, so repeated calls never stack rows; the send box is always the
     * last child.
     */
    private void initView() {
        removeAllViews();
        for (int i = 0; i < MAX_SHOW_COUNT && i < mComments.size(); i++) {
            final Comment comment = mComments.get(i);
            // Dividers go only between rows, never before the first.
            if (i != 0) {
                addView(getDividerView());
            }
            View commentView = getItemView();
            commentView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    // Each listener captures its own final comment, so a tap always targets the
                    // row that was tapped; typed text is cleared when the target changes.
                    mCommentTo = comment;
                    mCommentEditText.setText("");
                    mCommentEditText.setHint(getContext().getString(R.string.reply) + comment.nickname + ":");
                }
            });
            CommentViewHolder viewHolder = new CommentViewHolder(commentView);
            viewHolder.bind(comment);
            addView(commentView);
        }
        addView(getBottomView());
    }

    private View getDividerView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_divider_with_margin, this, false);
        return v;
    }

    private View getItemView() {
        View commentView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_comment, null);
        return commentView;
    }

    private View getBottomView() {
        mCommentEditText = new EditTextWithSend(mContext);
        mCommentEditText.setOnClickListener(new EditTextWithSend.onSendClickListener() {
            @Override
            public void onSendClick(final String commentContent) {
                // The send action runs only inside checkLogin's callback, and mCommentTo is read
                // when that callback runs.
                AccountUtils.checkLogin(getContext(), new AccountUtils.onLoginListener() {
                    @Override
                    public void onLoginDo() {
                        mCommentEditText.setText("");
                        // With no listener registered, the box is still cleared and the text is
                        // dropped.
                        if (mOnSendCommentListener != null)
                            mOnSendCommentListener.sendComment(commentContent, mCommentTo);
                    }
                });
            }
        });
        return mCommentEditText;
    }

    /**
     * Returns true only when a reply target was cleared and the hint reset, which tells the caller
     * the back press was used.
     */
    public boolean onBack() {
        if (mCommentTo != null) {
            mCommentTo = null;
            mCommentEditText.setHint(getResources().getString(R.string.write_comment));
            return true;
        }
        return false;
    }

    /**
     * Receives the text and the reply target, which is null when no comment was chosen.
     */
    public interface OnSendCommentListener {
        void sendComment(String text, Comment mCommentTo);
    }
}
