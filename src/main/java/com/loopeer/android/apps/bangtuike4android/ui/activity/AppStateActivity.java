/*
 * Shows a static explanation screen with a home button that finishes it. A page view is logged to
 * analytics, started in onResume and ended in onPause.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class AppStateActivity extends BangTuiKeBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_state);
        setHomeAsFinish(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same key, so each visible period is logged as one page
        // view.
        MobclickAgent.onPageStart(ActionUtils.BANGTUIKE_EXPLAIN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.BANGTUIKE_EXPLAIN);
    }
}
