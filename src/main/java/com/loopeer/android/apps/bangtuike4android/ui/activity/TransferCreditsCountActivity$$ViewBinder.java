/*
 * Wires TransferCreditsCountActivity's views to its fields after the parent binder has run, and
 * nulls them on unbind. Each required lookup fails with the given description if its id is absent
 * from source. Unlike the success screen's binder, btn_submit is bound only as a field here; its
 * click handling is attached later by the activity's own setClick. The question icon is the only
 * view that receives a listener from this binder.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class TransferCreditsCountActivity$$ViewBinder<T extends TransferCreditsCountActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, before this target's own fields are assigned.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.account_avatar, "field 'mAccountAvatar'");
        target.mAccountAvatar = finder.castView(view, R.id.account_avatar, "field 'mAccountAvatar'");
        view = finder.findRequiredView(source, R.id.account_name, "field 'mAccountName'");
        target.mAccountName = finder.castView(view, R.id.account_name, "field 'mAccountName'");
        view = finder.findRequiredView(source, R.id.et_credits_count, "field 'mEtCreditsCount'");
        target.mEtCreditsCount = finder.castView(view, R.id.et_credits_count, "field 'mEtCreditsCount'");
        view = finder.findRequiredView(source, R.id.tv_credits_useful, "field 'mTvCreditsUseful'");
        target.mTvCreditsUseful = finder.castView(view, R.id.tv_credits_useful, "field 'mTvCreditsUseful'");
        view = finder.findRequiredView(source, R.id.ll_show_and_input, "field 'mLlShowAndInput'");
        target.mLlShowAndInput = finder.castView(view, R.id.ll_show_and_input, "field 'mLlShowAndInput'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        // This view is looked up only so its clicks can reach target.onClick. It is never stored
        // in a field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.question_credit_transfer, "method 'onClick'");
        // The debouncing listener suppresses rapid repeat taps, so the help dialog opens once per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Every stored field is nulled so the activity holds no views after unbinding.
        target.mAccountAvatar = null;
        target.mAccountName = null;
        target.mEtCreditsCount = null;
        target.mTvCreditsUseful = null;
        target.mLlShowAndInput = null;
        target.mBtnSubmit = null;
    }
}
