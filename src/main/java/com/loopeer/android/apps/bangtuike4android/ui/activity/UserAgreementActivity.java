/*
 * Shows the user agreement layout with a home button that finishes the activity. It reports page
 * start on resume and page end on pause to analytics under the USER_PROTOCOL name.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class UserAgreementActivity extends BangTuiKeBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        setHomeAsFinish(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start and end calls must stay paired with onPause so that each visit is counted
        // once.
        MobclickAgent.onPageStart(ActionUtils.USER_PROTOCOL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.USER_PROTOCOL);
    }
}
