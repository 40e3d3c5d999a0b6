/*
 * Shows a paged list of comments for one task, named by the intent's id extra, and lets the user
 * post a comment or a reply. Pages come from the comment service through the base class's data
 * loader, with rows keyed by comment id. Tapping a comment in the adapter makes it the reply
 * target and changes the input hint, and Back clears that target before it leaves the screen.
 * Sending first checks login, then submits the text with the target's id or null, clears the box,
 * refreshes the list and shows a toast.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.laputapp.ui.PagedRecyclerExtraActivity;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommentService;
import com.loopeer.android.apps.bangtuike4android.model.Comment;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.CommentAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecoration;
import com.loopeer.android.apps.bangtuike4android.ui.view.EditTextWithSend;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class CommentActivity extends PagedRecyclerExtraActivity<Comment> implements CommentAdapter.OnClickListener {

    /**
     * Task whose comments are listed and posted, read from the extra_id string extra; null if the
     * intent carries no such extra.
     */
    private String mTaskId;
    private CommentService mCommentService;
    /**
     * Comment being replied to; null means a top-level comment. A list tap sets it and Back clears
     * it.
     */
    private Comment mCommentTo;
    private CommentAdapter mCommentAdapter;
    @Bind(R.id.et_send)
    EditTextWithSend mWriteComment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills mWriteComment, so it has to come before setupWriteComment, which puts a listener
        // on that view.
        ButterKnife.bind(this);
        // Draws a divider under every row, because shouldShowDivider never returns false.
        getRecyclerView().addItemDecoration(new DividerItemDecoration(this) {
            @Override
            protected boolean shouldShowDivider(View view, RecyclerView parent) {
                return true;
            }
        });

        init();
        parseIntent();
        setEmptyTopDrawable(R.drawable.ic_empty);
        setEmptyText(getString(R.string.comment_empty));
        setupWriteComment();
    }

    private void setupWriteComment() {
        mWriteComment.setOnClickListener(new EditTextWithSend.onSendClickListener() {
            @Override
            public void onSendClick(final String commentContent) {
                AccountUtils.checkLogin(CommentActivity.this, new AccountUtils.onLoginListener() {
                    @Override
                    public void onLoginDo() {
                        // Passes the reply target's id only while one is selected, so tapping a
                        // comment turns the next send into a reply to it, and a null second
                        // argument posts at top level.
                        mCommentService.submitComment(mTaskId, mCommentTo == null ? null : mCommentTo.id, commentContent, new BaseHttpCallback(CommentActivity.this) {
                            @Override
                            public void onRequestComplete(Response response) {
                                super.onRequestComplete(response);
                                // Empties the input and calls onRefresh so the list is requested
                                // again and can include the new comment.
                                mWriteComment.setText("");
                                onRefresh();
                                BangTuiKeApp.showToast(R.string.comment_success);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Ignores the requested id and always installs the comment layout, which holds the send
        // box that the binding needs.
        super.setContentView(R.layout.activity_comment);
    }

    private void parseIntent() {
        mTaskId = getIntent().getStringExtra("extra_id");
    }

    private void init() {
        mCommentService = ServiceFactory.getCommentService();
    }

    @Override
    public int getExtraTotalItemCount() {
        // Reports zero extra items to the paged base class.
        return 0;
    }

    @Override
    protected RecyclerViewAdapter<Comment> createRecyclerViewAdapter() {
        // Registers this activity as the adapter's click listener, which routes comment taps to
        // onClick below.
        mCommentAdapter = new CommentAdapter(this);
        mCommentAdapter.setOnClickListener(this);
        return mCommentAdapter;
    }

    @Override
    public Object getKeyForData(Comment data) {
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // Page and page size are passed through as strings, and the results go to the base class's
        // loader.
        mCommentService.getTaskComments(mTaskId, page, pageSize, getDataLoader());
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Home finishes the screen and reports the event as handled; any other item falls through
        // to the base class, and its result is both reported and returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onClick(Comment comment) {
        mCommentTo = comment;
        mWriteComment.setText("");
        // Builds the hint from the reply label, the nickname and a colon, so replying to a user
        // named Li shows the reply label followed by Li:.
        mWriteComment.setHint(getString(R.string.reply) + comment.nickname + ":");
    }

    @Override
    public void onBackPressed() {
        // With a reply target set, Back only cancels the reply and restores the default hint, so
        // leaving the screen then takes a second Back.
        if (mCommentTo != null) {
            mCommentTo = null;
            mWriteComment.setHint(getResources().getString(R.string.write_comment));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause are paired under the same COMMENT name.
        MobclickAgent.onPageStart(ActionUtils.COMMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.COMMENT);
    }
}
