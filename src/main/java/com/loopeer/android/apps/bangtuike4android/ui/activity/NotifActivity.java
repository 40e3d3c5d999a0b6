/*
 * Shows seven notification switches and keeps them in step with the server. On create it fetches
 * the stored NotifStatus and copies its seven values into mParams. It then checks each item whose
 * value equals NotifStatusType.OPEN. A click flips one item, rebuilds all seven values from the
 * items' checked states and posts mParams behind a loading indicator. mItems, mStatuss and the
 * indices in setPostData share one order: comment, like, system, well read, activity, wechat,
 * email.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.NotifParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.NotifStatus;
import com.loopeer.android.apps.bangtuike4android.model.enums.NotifStatusType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.widget.OptionItem;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class NotifActivity extends BangTuiKeBaseActivity {
    @Bind(R.id.item_comment)
    OptionItem mItemComment;
    @Bind(R.id.item_like)
    OptionItem mItemLike;
    @Bind(R.id.item_system)
    OptionItem mItemSystem;
    @Bind(R.id.item_well_read)
    OptionItem mItemWellRead;
    @Bind(R.id.item_activity_me)
    OptionItem mItemActivityMe;
    @Bind(R.id.item_wechat)
    OptionItem mItemWechat;
    @Bind(R.id.item_email)
    OptionItem mItemEmail;

    /**
     * Reused both for the status copied in from the server and for the request sent out, so it
     * always holds the last loaded or last sent values.
     */
    private NotifParams mParams;
    private OptionItem[] mItems;

    private NotifStatus mStatus;
    private AccountService mAccountService;
    private String[] mStatuss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif);
        // Must run before initView, which copies the bound fields into mItems; before binding they
        // would be null.
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        init();
        initView();
        // Until this request returns, the items keep their layout defaults. A click in that time
        // still sends all seven values, taken from the items' current states.
        getNotifStatus();
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
        mParams = new NotifParams();
    }

    private void initView() {
        mItems = new OptionItem[]{mItemComment, mItemLike, mItemSystem,
                mItemWellRead, mItemActivityMe, mItemWechat, mItemEmail};
    }

    /**
     * Any value other than the OPEN string, including null, leaves the item unchecked.
     */
    void updateView() {
        mStatuss = new String[]{mParams.comment, mParams.like, mParams.system,
                mParams.wellRead, mParams.activity, mParams.wechat, mParams.email};
        for (int i = 0; i < mItems.length; i++) {
            mItems[i].setOptionChecked(NotifStatusType.OPEN.toString().equals(mStatuss[i]));
        }
    }

    /**
     * These indices must follow the order built in initView; swapping two would send one switch's
     * state under another's key.
     */
    private void setPostData() {
        mParams.comment = setParmas(mItems[0]);
        mParams.like = setParmas(mItems[1]);
        mParams.system = setParmas(mItems[2]);
        mParams.wellRead = setParmas(mItems[3]);
        mParams.activity = setParmas(mItems[4]);
        mParams.wechat = setParmas(mItems[5]);
        mParams.email = setParmas(mItems[6]);
    }

    private void setNotifStatus() {
        setPostData();
        // The indicator is dismissed when the request completes. The response is not inspected, so
        // the toggled item keeps its new state whatever the server answers.
        showProgressLoading("");
        mAccountService.setNotificationStatus(mParams, new BaseHttpCallback<String>() {
            @Override
            public void onRequestComplete(Response<String> response) {
                super.onRequestComplete(response);
                dismissProgressLoading();
            }
        });
    }

    private void setData() {
        mParams.comment = mStatus.comment;
        mParams.like = mStatus.like;
        mParams.system = mStatus.system;
        mParams.wellRead = mStatus.wellRead;
        mParams.activity = mStatus.activity;
        mParams.wechat = mStatus.wechat;
        mParams.email = mStatus.email;
        updateView();
    }

    /**
     * Maps a checked item to the OPEN string and an unchecked one to CLOSE, the same strings
     * updateView compares against.
     */
    private String setParmas(OptionItem item) {
        String statuss = item.isChecked() ? NotifStatusType.OPEN.toString()
                : NotifStatusType.CLOSE.toString();
        return statuss;
    }

    private void getNotifStatus() {
        mAccountService.getNotifStatus(new BaseHttpCallback<NotifStatus>() {
            @Override
            public void onRequestComplete(Response<NotifStatus> response) {
                super.onRequestComplete(response);
                // If the activity is finishing or there is no data, nothing is copied and the
                // items keep their defaults.
                if (isFinishing() || response.mData == null) return;
                mStatus = response.mData;
                setData();
            }
        });
    }


    @OnClick({R.id.item_comment, R.id.item_like, R.id.item_activity_me,
            R.id.item_system, R.id.item_well_read, R.id.item_wechat, R.id.item_email})
    @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Matches the clicked view by reference against mItems; only that item is flipped, then
        // the state of every item is sent.
        for (int i = 0; i < mItems.length; i++) {
            if (v == mItems[i]) {
                boolean status = mItems[i].isChecked();
                mItems[i].setOptionChecked(!status);
                setNotifStatus();
            }
        }

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Handling is left to the superclass, and the agent records whether it was handled.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the seven bound fields; mItems still holds its own references to the items.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same key, so each visible period is
        // logged as one page view.
        MobclickAgent.onPageStart(ActionUtils.MESSAGE_NOTIFICATION);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.MESSAGE_NOTIFICATION);
    }
}
