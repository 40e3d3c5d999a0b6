/*
 * Fills the lower part of a task's detail screen with up to three comments and a list of related
 * tasks, both loaded from services once the view exists. Each load callback returns early unless
 * the fragment is visible. It then sets the visibility of the section header, the empty-comment
 * placeholder and the more-comments link from the response, and hands the data to the list views.
 * Sending a comment from the comment list posts it and reloads the comments. The more_comment link
 * opens the full comment screen for the same task id, which is read by casting the inherited mTask
 * to Task.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommentService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.Comment;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.ui.view.CommentListView;
import com.loopeer.android.apps.bangtuike4android.ui.view.TaskListView;

import java.util.List;

public class TaskDetailBottomFragment extends TaskDetailBaseFragment{

    @Bind(R.id.like)
    TextView mLike;
    @Bind(R.id.text_comment)
    TextView mTextComment;
    @Bind(R.id.report)
    TextView mReport;
    @Bind(R.id.layout_detail_bar_container)
    RelativeLayout mLayoutDetailBarContainer;
    @Bind(R.id.more_comment)
    TextView mMoreComment;
    @Bind(R.id.comment_title_container)
    LinearLayout mCommentTitleContainer;
    @Bind(R.id.comment_list_view)
    CommentListView mCommentListView;
    @Bind(R.id.task_title_container)
    LinearLayout mTaskTitleContainer;
    @Bind(R.id.task_list_view)
    TaskListView mTaskListView;
    @Bind(R.id.view_scroll)
    ScrollView mViewScroll;
    @Bind(R.id.comment_empty_placeholder)
    TextView noCommentPlaceHolder;

    private CommentService mCommentService;

    private TaskService mTaskService;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_task_detail_bottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The services are created here in onCreate, before onViewCreated issues the first
        // requests that use them.
        mCommentService = ServiceFactory.getCommentService();
        mTaskService = ServiceFactory.getTaskService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both requests start together; their callbacks update separate views, so the order in
        // which they finish does not matter.
        getComments();
        getRelatedTasks();

    }

    private void getRelatedTasks() {
        mTaskService.getRelatedTask(((Task)mTask).id, "2", new BaseHttpCallback<List<SimpleTask>>(){
            @Override
            public void onRequestComplete(Response<List<SimpleTask>> response) {
                // A response that arrives while the fragment is not visible is dropped before any
                // view is updated, including the base callback's own handling.
                if (!TaskDetailBottomFragment.this.isVisible())
                    return;
                super.onRequestComplete(response);
                // A null or empty list hides the related-task header; the list view still receives
                // the data, even when it is null.
                if(response.mData==null || response.mData.size() == 0) {
                    mTaskTitleContainer.setVisibility(View.GONE);
                } else {
                    mTaskTitleContainer.setVisibility(View.VISIBLE);
                }
                mTaskListView.setTasks(response.mData);
            }
        });
    }

    private void getComments() {
        mCommentService.getTaskComments(((Task)mTask).id, "1", "3", new BaseHttpCallback<List<Comment>>(){
            @Override
            public void onRequestComplete(Response<List<Comment>> response) {
                if (!TaskDetailBottomFragment.this.isVisible())
                    return;
                super.onRequestComplete(response);
                // Hidden first so that a reload after posting a comment clears a placeholder shown
                // earlier.
                noCommentPlaceHolder.setVisibility(View.GONE);
                // Null data or a total of zero shows the placeholder and hides the more-comments
                // link.
                if(response.mData == null || response.mTotalSize == 0){
                    noCommentPlaceHolder.setVisibility(View.VISIBLE);
                    mMoreComment.setVisibility(View.GONE);
                }else if(response.mTotalSize > 3 || response.mTotalSize <= 0){
                    mMoreComment.setVisibility(View.VISIBLE);
                }else{
                    mMoreComment.setVisibility(View.GONE);
                }
                mCommentListView.setComments(response.mData);
                // The send listener is registered on each successful load, so sending is wired
                // only after the comments have loaded.
                mCommentListView.setOnSendCommentListener(new CommentListView.OnSendCommentListener() {
                    @Override
                    public void sendComment(String content, Comment responseTo) {
                        mCommentService.submitComment(((Task) mTask).id,
                                responseTo == null ? null : responseTo.id,
                                content, new BaseHttpCallback(getActivity()) {
                            @Override
                            public void onRequestComplete(Response response) {
                                super.onRequestComplete(response);
                                BangTuiKeApp.showToast(R.string.comment_success);
                                // Reloading fetches the first comments again and reruns the
                                // visibility rules, so the new comment and the updated count
                                // appear.
                                TaskDetailBottomFragment.this.getComments();
                            }
                        });
                    }
                });
            }
        });
    }

    public boolean onBack() {
        // The comment list decides whether the back press is consumed; this fragment adds nothing
        // of its own.
        return mCommentListView.onBack();
    }

    @OnClick(R.id.more_comment)
    void onClick (View view) {
        switch (view.getId()) {
            case R.id.more_comment:
                // Opens the full comment screen for the same task id that the three-comment
                // preview was loaded with.
                Navigator.startCommentActivity(getActivity(), ((Task)mTask).id);
                break;
        }
    }

    @Override
    public boolean checkCanDoPullUp(View content) {
        // This fragment always answers false to checkCanDoPullUp, whatever content view is passed
        // in.
        return false;
    }
}
