/*
 * Binds SmartShareActivity's views to its fields once the base binder has run. bind looks up each
 * id in the source, casts it to the field's type, and attaches debounced click listeners that
 * forward to target.onClick. unbind clears the same fields so the activity stops holding its
 * views. The close image gets only a listener, so unbind has no field to clear for it.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class SmartShareActivity$$ViewBinder<T extends SmartShareActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Calling super first lets the base binder fill the inherited fields before this class
        // binds its own.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with this description if the id is missing from the layout, so
        // every id bound here must exist in activity_share_smart.
        view = (View) finder.findRequiredView(source, R.id.btn_share_moment, "field 'btnShareMoment' and method 'onClick'");
        target.btnShareMoment = (LinearLayout) finder.castView(view, R.id.btn_share_moment, "field 'btnShareMoment'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on a share button calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.text_share_tip, "field 'textShareTip'");
        target.textShareTip = (TextView) finder.castView(view, R.id.text_share_tip, "field 'textShareTip'");

        view = (View) finder.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'");
        target.mLayoutContainer = (FrameLayout) finder.castView(view, R.id.layout_container, "field 'mLayoutContainer'");

        view = (View) finder.findRequiredView(source, R.id.btn_share_wxcontacts, "field 'btnShareWxcontacts' and method 'onClick'");
        target.btnShareWxcontacts = (LinearLayout) finder.castView(view, R.id.btn_share_wxcontacts, "field 'btnShareWxcontacts'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.cb_image, "field 'cbImage'");
        target.cbImage = (CheckBox) finder.castView(view, R.id.cb_image, "field 'cbImage'");

        view = (View) finder.findRequiredView(source, R.id.ll_checkbox, "field 'llCheckbox'");
        target.llCheckbox = (LinearLayout) finder.castView(view, R.id.ll_checkbox, "field 'llCheckbox'");

        // Only a click listener is attached here. No field keeps the close image.
        view = (View) finder.findRequiredView(source, R.id.image_task_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six fields assigned in bind are nulled here. The click listeners stay attached
        // to their views.
        super.unbind(target);

        target.btnShareMoment = null;
        target.textShareTip = null;
        target.mLayoutContainer = null;
        target.btnShareWxcontacts = null;
        target.cbImage = null;
        target.llCheckbox = null;
    }
}
