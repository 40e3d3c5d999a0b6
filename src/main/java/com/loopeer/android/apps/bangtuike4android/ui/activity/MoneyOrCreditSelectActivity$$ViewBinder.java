/*
 * Copies the charge-type label, amount grid and charge description views from the layout into the
 * activity's fields after the base binder runs, and nulls them on unbind. Each view is required,
 * so a missing id fails binding with the quoted field name.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class MoneyOrCreditSelectActivity$$ViewBinder<T extends MoneyOrCreditSelectActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_charge_type, "field 'mTvChargeType'");
        target.mTvChargeType = finder.castView(view, R.id.tv_charge_type, "field 'mTvChargeType'");
        view = finder.findRequiredView(source, R.id.gv_content, "field 'mGvContent'");
        target.mGvContent = finder.castView(view, R.id.gv_content, "field 'mGvContent'");
        view = finder.findRequiredView(source, R.id.tv_charge_desc, "field 'mTvChargeDesc'");
        target.mTvChargeDesc = finder.castView(view, R.id.tv_charge_desc, "field 'mTvChargeDesc'");
    }

    @Override
    public void unbind(T target) {
        // The base unbind runs first, then this screen's three fields are cleared so the activity
        // holds no view references.
        super.unbind(target);

        target.mTvChargeType = null;
        target.mGvContent = null;
        target.mTvChargeDesc = null;
    }
}
