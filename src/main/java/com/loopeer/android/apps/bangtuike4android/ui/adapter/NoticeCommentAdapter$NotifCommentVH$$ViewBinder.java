/*
 * Binds each view of a comment-notification row onto the matching field of a
 * NoticeCommentAdapter.NotifCommentVH, and clears those fields again. bind looks up every id in
 * the source through the ButterKnife finder, which throws when a required view is absent. It then
 * casts the view to the field's declared type, using the quoted field name in any error message.
 * unbind nulls the same ten fields, so the holder no longer refers to the row's views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Typed on the holder so each field is assigned directly; this needs the holder's fields to be
 * non-private and in this package.
 */
public class NoticeCommentAdapter$NotifCommentVH$$ViewBinder<T extends NoticeCommentAdapter.NotifCommentVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sys_comment_avatar, "field 'sysCommentAvatar'");
    target.sysCommentAvatar = finder.castView(view, R.id.sys_comment_avatar, "field 'sysCommentAvatar'");
    view = finder.findRequiredView(source, R.id.sys_comment_content, "field 'sysCommentContent'");
    target.sysCommentContent = finder.castView(view, R.id.sys_comment_content, "field 'sysCommentContent'");
    view = finder.findRequiredView(source, R.id.sys_comment_name, "field 'sysCommentName'");
    target.sysCommentName = finder.castView(view, R.id.sys_comment_name, "field 'sysCommentName'");
    view = finder.findRequiredView(source, R.id.sys_comment_time, "field 'sysCommentTime'");
    target.sysCommentTime = finder.castView(view, R.id.sys_comment_time, "field 'sysCommentTime'");
    view = finder.findRequiredView(source, R.id.task_cover, "field 'taskCover'");
    target.taskCover = finder.castView(view, R.id.task_cover, "field 'taskCover'");
    view = finder.findRequiredView(source, R.id.task_title, "field 'taskTitle'");
    target.taskTitle = finder.castView(view, R.id.task_title, "field 'taskTitle'");
    view = finder.findRequiredView(source, R.id.task_desc, "field 'taskDesc'");
    target.taskDesc = finder.castView(view, R.id.task_desc, "field 'taskDesc'");
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
    view = finder.findRequiredView(source, R.id.like_comment, "field 'likeComment'");
    target.likeComment = finder.castView(view, R.id.like_comment, "field 'likeComment'");
    // task_content is stored as a plain View with no cast, because the holder only toggles its
    // visibility to show or hide the whole task block.
    view = finder.findRequiredView(source, R.id.task_content, "field 'taskComment'");
    target.taskComment = view;
  }

  /**
   * Clears every field that bind set; the holder must be bound again before any of these views are
   * used.
   */
  @Override public void unbind(T target) {
    target.sysCommentAvatar = null;
    target.sysCommentContent = null;
    target.sysCommentName = null;
    target.sysCommentTime = null;
    target.taskCover = null;
    target.taskTitle = null;
    target.taskDesc = null;
    target.like = null;
    target.likeComment = null;
    target.taskComment = null;
  }
}
