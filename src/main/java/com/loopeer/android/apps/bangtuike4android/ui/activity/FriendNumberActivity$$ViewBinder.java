/*
 * Wires the three social-account rows of FriendNumberActivity. bind finds each row by id in the
 * source, stores it in the target's field and attaches a debouncing click listener that forwards
 * the tapped view to target.onClick. unbind sets those fields back to null. The parent binder runs
 * first in both methods, so base-class views are bound and released before these rows.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;

public class FriendNumberActivity$$ViewBinder<T extends FriendNumberActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails rather than returning null when the id is missing from the
        // layout, and the description string labels that failure; the same found view is then
        // cast, stored and given its listener.
        view = finder.findRequiredView(source, R.id.item_wechat, "field 'mItemWechat' and method 'onClick'");
        target.mItemWechat = finder.castView(view, R.id.item_wechat, "field 'mItemWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_weibo, "field 'mItemWeibo' and method 'onClick'");
        target.mItemWeibo = finder.castView(view, R.id.item_weibo, "field 'mItemWeibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_qq, "field 'mItemQq' and method 'onClick'");
        target.mItemQq = finder.castView(view, R.id.item_qq, "field 'mItemQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields drops the activity's references to these rows once it is unbound.
        target.mItemWechat = null;
        target.mItemWeibo = null;
        target.mItemQq = null;
    }
}
