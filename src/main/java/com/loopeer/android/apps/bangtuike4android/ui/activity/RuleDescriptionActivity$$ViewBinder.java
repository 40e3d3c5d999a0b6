/*
 * Connects RuleDescriptionActivity's seventeen FAQListView fields and its button click to views
 * found in the given source, and clears those fields again on unbind. bind first lets the base
 * binder fill its own fields. It then looks up each id as a required view, casts it to the field's
 * type and assigns it, and finally attaches a click listener to R.id.button. unbind reverses the
 * field assignments after the base class has cleared its own. bind must run before the activity
 * touches any module field, and after unbind they are null again.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.FAQListView;

public class RuleDescriptionActivity$$ViewBinder<T extends RuleDescriptionActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    /**
     * Called by ButterKnife.bind; target is the activity and source is where the views are
     * searched, so every id below must exist in the layout already set on it.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base-class fields are bound first, so a failure there stops binding before any module
        // field is set.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing, and the quoted text names the field in
        // that failure; castView then fits the view to the field's declared type, FAQListView.
        view = finder.findRequiredView(source, R.id.module1, "field 'module1'");
        target.module1 = finder.castView(view, R.id.module1, "field 'module1'");
        view = finder.findRequiredView(source, R.id.module2, "field 'module2'");
        target.module2 = finder.castView(view, R.id.module2, "field 'module2'");
        view = finder.findRequiredView(source, R.id.module3, "field 'module3'");
        target.module3 = finder.castView(view, R.id.module3, "field 'module3'");
        view = finder.findRequiredView(source, R.id.module4, "field 'module4'");
        target.module4 = finder.castView(view, R.id.module4, "field 'module4'");
        view = finder.findRequiredView(source, R.id.module5, "field 'module5'");
        target.module5 = finder.castView(view, R.id.module5, "field 'module5'");
        view = finder.findRequiredView(source, R.id.module6, "field 'module6'");
        target.module6 = finder.castView(view, R.id.module6, "field 'module6'");
        view = finder.findRequiredView(source, R.id.module7, "field 'module7'");
        target.module7 = finder.castView(view, R.id.module7, "field 'module7'");
        view = finder.findRequiredView(source, R.id.module8, "field 'module8'");
        target.module8 = finder.castView(view, R.id.module8, "field 'module8'");
        view = finder.findRequiredView(source, R.id.module9, "field 'module9'");
        target.module9 = finder.castView(view, R.id.module9, "field 'module9'");
        view = finder.findRequiredView(source, R.id.module10, "field 'module10'");
        target.module10 = finder.castView(view, R.id.module10, "field 'module10'");
        view = finder.findRequiredView(source, R.id.module11, "field 'module11'");
        target.module11 = finder.castView(view, R.id.module11, "field 'module11'");
        view = finder.findRequiredView(source, R.id.module12, "field 'module12'");
        target.module12 = finder.castView(view, R.id.module12, "field 'module12'");
        view = finder.findRequiredView(source, R.id.module13, "field 'module13'");
        target.module13 = finder.castView(view, R.id.module13, "field 'module13'");
        view = finder.findRequiredView(source, R.id.module14, "field 'module14'");
        target.module14 = finder.castView(view, R.id.module14, "field 'module14'");
        view = finder.findRequiredView(source, R.id.module15, "field 'module15'");
        target.module15 = finder.castView(view, R.id.module15, "field 'module15'");
        view = finder.findRequiredView(source, R.id.module16, "field 'module16'");
        target.module16 = finder.castView(view, R.id.module16, "field 'module16'");
        view = finder.findRequiredView(source, R.id.module17, "field 'module17'");
        target.module17 = finder.castView(view, R.id.module17, "field 'module17'");
        // Unlike the fields, the button is never stored on the target; it is only used to attach
        // the click handler.
        view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
        // DebouncingOnClickListener drops repeat clicks that come before it re-enables itself, so
        // a fast double tap reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                // The clicked view is passed through unchanged, so onClick sees the button itself.
                target.onClick(
                        p0
                );
            }
        });
    }

    @Override public void unbind(T target) {
        // The base binder clears its fields first, then the module references are dropped below so
        // the activity stops holding the views.
        super.unbind(target);

        target.module1 = null;
        target.module2 = null;
        target.module3 = null;
        target.module4 = null;
        target.module5 = null;
        target.module6 = null;
        target.module7 = null;
        target.module8 = null;
        target.module9 = null;
        target.module10 = null;
        target.module11 = null;
        target.module12 = null;
        target.module13 = null;
        target.module14 = null;
        target.module15 = null;
        target.module16 = null;
        target.module17 = null;
    }
}
