/*
 * Shows a static teamwork guide screen whose home button closes it, and reports its time on screen
 * to Umeng analytics under the COOPERATION_GUIDE page name.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class TeamworkGuideActivity extends BangTuiKeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamwork_guide);
        setHomeAsFinish(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started here and ended in onPause, so each visible period is recorded as one page view.
        MobclickAgent.onPageStart(ActionUtils.COOPERATION_GUIDE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.COOPERATION_GUIDE);
    }
}
