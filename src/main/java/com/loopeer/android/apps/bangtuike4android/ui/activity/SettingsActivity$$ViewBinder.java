/*
 * Binds the settings screen's list items and sign out button to SettingsActivity fields, and
 * routes their clicks to its onClick. Each bound view gets a DebouncingOnClickListener that passes
 * the clicked view on, so onClick tells them apart by id. The user agreement item gets only a
 * click listener and no field. For that reason unbind clears seven fields while bind wires eight
 * views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;

public class SettingsActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.SettingsActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so that its fields are set before this screen's views.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the id is missing. The description mentions both the field
        // and the onClick method, so an error names both uses.
        view = finder.findRequiredView(source, R.id.item_message_alert, "field 'mItemMessageAlert' and method 'onClick'");
        target.mItemMessageAlert = finder.castView(view, R.id.item_message_alert, "field 'mItemMessageAlert'");
        // The debouncing listener drops clicks that come in rapid succession, so a double tap does
        // not open a screen twice. The one View is passed on unchanged to onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.item_invited_friend, "field 'mItemInvitedFriend' and method 'onClick'");
        target.mItemInvitedFriend = finder.castView(view, R.id.item_invited_friend, "field 'mItemInvitedFriend'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.item_recommend_feedback, "field 'mItemRecommendFeedback' and method 'onClick'");
        target.mItemRecommendFeedback = finder.castView(view, R.id.item_recommend_feedback, "field 'mItemRecommendFeedback'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.item_about_us, "field 'mItemAboutUs' and method 'onClick'");
        target.mItemAboutUs = finder.castView(view, R.id.item_about_us, "field 'mItemAboutUs'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.item_cooperate_guidelines, "field 'mItemCooperateGuidelines' and method 'onClick'");
        target.mItemCooperateGuidelines = finder.castView(view, R.id.item_cooperate_guidelines, "field 'mItemCooperateGuidelines'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.item_rules_help, "field 'mItemRulesHelp' and method 'onClick'");
        target.mItemRulesHelp = finder.castView(view, R.id.item_rules_help, "field 'mItemRulesHelp'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_sign_out, "field 'mBtnSignOut' and method 'onClick'");
        target.mBtnSignOut = finder.castView(view, R.id.btn_sign_out, "field 'mBtnSignOut'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The user agreement item is looked up only to attach the click listener, because the
        // activity has no field for it.
        view = finder.findRequiredView(source, R.id.item_user_agreement, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // The base binder's unbind runs first, then this screen's fields are nulled.
        super.unbind(target);

        // Only the seven bound fields are cleared; the listeners stay attached to their views.
        target.mItemMessageAlert = null;
        target.mItemInvitedFriend = null;
        target.mItemRecommendFeedback = null;
        target.mItemAboutUs = null;
        target.mItemCooperateGuidelines = null;
        target.mItemRulesHelp = null;
        target.mBtnSignOut = null;
    }
}
