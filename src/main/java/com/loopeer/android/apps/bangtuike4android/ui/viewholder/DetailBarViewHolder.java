/*
 * Binds the bar's three TextViews, found by id in the given container, to one Task, and acts as
 * the click listener for all three. Comment taps navigate at once. Like and report taps go through
 * AccountUtils.checkLogin, whose callback either sends the like request or opens the report
 * screen. bind can be called again to switch to another task, and later clicks then act on that
 * task.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

/**
 * The task detail bar inside a bar container: the like button with its count, the comment count
 * (tapping it opens the comments) and the report entry. Liking and reporting need a login.
 */
public class DetailBarViewHolder implements View.OnClickListener {
    private final Context mContext;
    private final TextView mLike;
    private final TextView mComment;
    private final TextView mReport;
    private Task mTask;

    public DetailBarViewHolder(View container, Task task) {
        mContext = container.getContext();
        mTask = task;
        mLike = (TextView) container.findViewById(R.id.like);
        mComment = (TextView) container.findViewById(R.id.text_comment);
        mReport = (TextView) container.findViewById(R.id.report);
        mLike.setOnClickListener(this);
        mComment.setOnClickListener(this);
        mReport.setOnClickListener(this);
    }

    public void bind(Task task) {
        mTask = task;
        // likeCount is a String, as the parse in doLike shows, so it is displayed as it is.
        mLike.setText(task.likeCount);
        mLike.setSelected(isLike());
        mComment.setText(task.commentCount);
        mReport.setVisibility(View.VISIBLE);
    }

    public void bindGoneReport(Task task) {
        bind(task);
        mReport.setVisibility(View.GONE);
    }

    private boolean isLike() {
        // "1" means liked. Any other value, null included, counts as not liked.
        return "1".equals(mTask.isLike);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == mComment) {
            Navigator.startCommentActivity(mContext, mTask.id);
            return;
        }
        // Only three views get this listener, so any view that is not the like button here is the
        // report entry.
        final boolean like = v == mLike;
        AccountUtils.checkLogin(mContext, new AccountUtils.onLoginListener() {
            @Override
            public void onLoginDo() {
                if (like) {
                    doLike();
                } else {
                    Navigator.startReportActivity(mContext, mTask.id);
                }
            }
        });
    }

    /**
     * Sends the opposite of the current state; the count and state change once the server agrees.
     */
    private void doLike() {
        // Sends "0" to unlike when the task is liked now, and "1" otherwise.
        ServiceFactory.getTaskService().doTaskLike(mTask.id, isLike() ? "0" : "1", new BaseHttpCallback() {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
                // The count must change before isLike flips, because both steps read isLike().
                // Example: likeCount "12" with isLike "1" becomes "11", and then isLike becomes
                // "0". A non-numeric count makes parseInt throw.
                int likeCount = Integer.parseInt(mTask.likeCount);
                mTask.likeCount = String.valueOf(isLike() ? likeCount - 1 : likeCount + 1);
                mTask.isLike = isLike() ? "0" : "1";
                mLike.setText(mTask.likeCount);
                mLike.setSelected(isLike());
            }
        });
    }
}
