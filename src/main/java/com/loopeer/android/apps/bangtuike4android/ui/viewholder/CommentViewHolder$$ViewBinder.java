/*
 * Connects a CommentViewHolder's annotated fields and click methods to the views of its layout.
 * bind looks up each required view by id and casts it into the matching field. It also gives the
 * avatar and like views debouncing click listeners that call the holder's two onClick overloads.
 * unbind sets every field back to null so the holder no longer keeps the views. Each description
 * string names the field and method, and ButterKnife uses it to report a view that is missing or
 * of the wrong type.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;

public class CommentViewHolder$$ViewBinder<T extends CommentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onClick'");
        target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
        // DebouncingOnClickListener limits rapid repeated taps to a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The avatar tap goes to onClick(View), which opens the author's profile.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.account_wx_offical, "field 'accountWX'");
        target.accountWX = finder.castView(view, R.id.account_wx_offical, "field 'accountWX'");
        view = finder.findRequiredView(source, R.id.nick, "field 'mNick'");
        target.mNick = finder.castView(view, R.id.nick, "field 'mNick'");
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.like, "field 'mLike' and method 'onClick'");
        target.mLike = finder.castView(view, R.id.like, "field 'mLike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The like tap goes to the no-argument onClick, which toggles the like.
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.comment_container, "field 'mCommentContainer'");
        target.mCommentContainer = finder.castView(view, R.id.comment_container, "field 'mCommentContainer'");
    }

    /**
     * Clears each field set in bind, including the two views that carry click listeners.
     */
    @Override
    public void unbind(T target) {
        target.mAvatar = null;
        target.accountWX = null;
        target.mNick = null;
        target.mContent = null;
        target.mTime = null;
        target.mLike = null;
        target.mCommentContainer = null;
    }
}
