/*
 * Copies the four views of one hot-topic cover row into a HotTopicCoverViewHolder and clears them
 * again. bind looks each id up through the Finder, which fails with the quoted field name if a
 * view is missing, and casts the view to the field's type. unbind nulls the same four fields so
 * the holder no longer references the row's views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;

public class HotTopicAdapter$HotTopicCoverViewHolder$$ViewBinder<T extends HotTopicAdapter.HotTopicCoverViewHolder>
    implements ButterKnife.ViewBinder<T>
{

    public HotTopicAdapter$HotTopicCoverViewHolder$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        View view = (View)finder.findRequiredView(obj, R.id.avatar, "field 'mAvatar'");
        target.mAvatar = (SimpleDraweeView)finder.castView(view, R.id.avatar, "field 'mAvatar'");
        view = (View)finder.findRequiredView(obj, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView)finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View)finder.findRequiredView(obj, R.id.tv_name, "field 'mTvName'");
        target.mTvName = (TextView)finder.castView(view, R.id.tv_name, "field 'mTvName'");
        // The container is stored as a plain View, so no cast is needed.
        view = (View)finder.findRequiredView(obj, R.id.cv_container, "field 'mItemView'");
        target.mItemView = view;
    }

    @Override
    public void unbind(T t)
    {
        t.mAvatar = null;
        t.mTvTitle = null;
        t.mTvName = null;
        t.mItemView = null;
    }
}
