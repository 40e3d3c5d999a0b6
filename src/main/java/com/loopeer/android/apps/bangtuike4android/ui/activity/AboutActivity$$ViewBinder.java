/*
 * Wires the about screen's three tappable views, the app state text, the follow-us text and the QR
 * code image, to the activity's skip method once the base binder has run. Each click goes through
 * a debouncing listener, and skip tells the three views apart by id.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class AboutActivity$$ViewBinder<T extends AboutActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so all
        // three ids must exist in the about layout.
        view = finder.findRequiredView(source, R.id.tv_app_state, "method 'skip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skip(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_followus, "method 'skip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skip(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_app_qrcode, "method 'skip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skip(p0);
            }
        });
    }

    /**
     * No fields are stored on the target, so unbinding has nothing to clear beyond what the base
     * binder does.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}
