/*
 * Connects TaskDetailBottomFragment's view fields to their layout ids after the parent binder has
 * bound the inherited ones, and clears them on unbind. Each field is looked up with
 * findRequiredView, so a missing id fails the binding instead of leaving a null field.
 * more_comment also gets a click listener that forwards to the fragment's onClick.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.view.CommentListView;
import com.loopeer.android.apps.bangtuike4android.ui.view.TaskListView;

public class TaskDetailBottomFragment$$ViewBinder<T extends TaskDetailBottomFragment> extends TaskDetailBaseFragment$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds the fields declared in TaskDetailBaseFragment first, so those views
        // are in place before this subclass's views.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.like, "field 'mLike'");
        target.mLike = finder.castView(view, R.id.like, "field 'mLike'");
        view = finder.findRequiredView(source, R.id.text_comment, "field 'mTextComment'");
        target.mTextComment = finder.castView(view, R.id.text_comment, "field 'mTextComment'");
        view = finder.findRequiredView(source, R.id.report, "field 'mReport'");
        target.mReport = finder.castView(view, R.id.report, "field 'mReport'");
        view = finder.findRequiredView(source, R.id.layout_detail_bar_container, "field 'mLayoutDetailBarContainer'");
        target.mLayoutDetailBarContainer = finder.castView(view, R.id.layout_detail_bar_container, "field 'mLayoutDetailBarContainer'");
        // The description names both the field and the method, so the error for a missing view
        // mentions both bindings that depend on it.
        view = finder.findRequiredView(source, R.id.more_comment, "field 'mMoreComment' and method 'onClick'");
        target.mMoreComment = finder.castView(view, R.id.more_comment, "field 'mMoreComment'");
        // DebouncingOnClickListener ignores further clicks until the main thread's next loop, so a
        // double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_title_container, "field 'mCommentTitleContainer'");
        target.mCommentTitleContainer = finder.castView(view, R.id.comment_title_container, "field 'mCommentTitleContainer'");
        view = finder.findRequiredView(source, R.id.comment_list_view, "field 'mCommentListView'");
        target.mCommentListView = finder.castView(view, R.id.comment_list_view, "field 'mCommentListView'");
        view = finder.findRequiredView(source, R.id.task_title_container, "field 'mTaskTitleContainer'");
        target.mTaskTitleContainer = finder.castView(view, R.id.task_title_container, "field 'mTaskTitleContainer'");
        view = finder.findRequiredView(source, R.id.task_list_view, "field 'mTaskListView'");
        target.mTaskListView = finder.castView(view, R.id.task_list_view, "field 'mTaskListView'");
        view = finder.findRequiredView(source, R.id.view_scroll, "field 'mViewScroll'");
        target.mViewScroll = finder.castView(view, R.id.view_scroll, "field 'mViewScroll'");
        view = finder.findRequiredView(source, R.id.comment_empty_placeholder, "field 'noCommentPlaceHolder'");
        target.noCommentPlaceHolder = finder.castView(view, R.id.comment_empty_placeholder, "field 'noCommentPlaceHolder'");
    }

    @Override public void unbind(T target) {
        // The parent clears its inherited fields first; the fields here are then nulled so the
        // fragment holds no views after its view is torn down.
        super.unbind(target);

        target.mLike = null;
        target.mTextComment = null;
        target.mReport = null;
        target.mLayoutDetailBarContainer = null;
        target.mMoreComment = null;
        target.mCommentTitleContainer = null;
        target.mCommentListView = null;
        target.mTaskTitleContainer = null;
        target.mTaskListView = null;
        target.mViewScroll = null;
        target.noCommentPlaceHolder = null;
    }
}
