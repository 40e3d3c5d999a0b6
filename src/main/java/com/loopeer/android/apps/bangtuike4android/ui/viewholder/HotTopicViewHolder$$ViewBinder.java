/*
 * Connects the container, title, heat, task count and horizontal list views of a
 * HotTopicViewHolder's layout to its fields. bind finds each view by id and casts it into the
 * field named in its description string, which reports a missing or wrongly typed view. unbind
 * sets all five fields back to null. No click listeners are attached here; the holder sets its
 * own.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class HotTopicViewHolder$$ViewBinder<T extends HotTopicViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
        target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_hot, "field 'mTvHot'");
        target.mTvHot = finder.castView(view, R.id.tv_hot, "field 'mTvHot'");
        view = finder.findRequiredView(source, R.id.tv_article_account, "field 'mTvArticleAccount'");
        target.mTvArticleAccount = finder.castView(view, R.id.tv_article_account, "field 'mTvArticleAccount'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    /**
     * Releases every view reference taken in bind, so a detached holder keeps no views.
     */
    @Override
    public void unbind(T target) {
        target.mLlContainer = null;
        target.mTvTitle = null;
        target.mTvHot = null;
        target.mTvArticleAccount = null;
        target.mRecyclerView = null;
    }
}
