/*
 * Wires TransferCreditSuccessActivity's views to its fields after the parent binder has done its
 * own binding, and clears them again on unbind. Each findRequiredView looks up an id in source,
 * and castView stores it in the matching field with that field's declared type. The description
 * string is what ButterKnife puts in the error thrown when the view is missing. The submit button
 * also gets a click listener that forwards to target.onClick.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class TransferCreditSuccessActivity$$ViewBinder<T extends TransferCreditSuccessActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs before this target's own fields are set.
        super.bind(finder, target, source);

        // One local is reused for every lookup and only needs to live until its field is assigned.
        View view;
        view = finder.findRequiredView(source, R.id.account_avatar, "field 'accountAvatar'");
        target.accountAvatar = finder.castView(view, R.id.account_avatar, "field 'accountAvatar'");
        view = finder.findRequiredView(source, R.id.account_name, "field 'accountName'");
        target.accountName = finder.castView(view, R.id.account_name, "field 'accountName'");
        view = finder.findRequiredView(source, R.id.et_credits_count, "field 'tvCreditsCount'");
        target.tvCreditsCount = finder.castView(view, R.id.et_credits_count, "field 'tvCreditsCount'");
        view = finder.findRequiredView(source, R.id.tv_credits_useful, "field 'tvCreditsUseful'");
        target.tvCreditsUseful = finder.castView(view, R.id.tv_credits_useful, "field 'tvCreditsUseful'");
        view = finder.findRequiredView(source, R.id.ll_show_and_input, "field 'llShowAndInput'");
        target.llShowAndInput = finder.castView(view, R.id.ll_show_and_input, "field 'llShowAndInput'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on
        // submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        // Every field bound above is set to null, so the activity keeps no view references after
        // unbinding.
        super.unbind(target);

        target.accountAvatar = null;
        target.accountName = null;
        target.tvCreditsCount = null;
        target.tvCreditsUseful = null;
        target.llShowAndInput = null;
        target.btnSubmit = null;
    }
}
