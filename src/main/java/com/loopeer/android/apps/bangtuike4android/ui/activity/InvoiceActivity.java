/*
 * Shows the invoice layout and calls the base activity's setHomeAsFinish(true), with no further
 * logic.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;

public class InvoiceActivity extends BangTuiKeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        setHomeAsFinish(true);
    }
}
