/*
 * Shows the current account's WeChat, Weibo and QQ friend counts as list rows and routes taps on
 * them. onCreate inflates the layout and binds the rows, and init must run before setData because
 * setData reads the account that init loads. Tapping WeChat records an action, opens the
 * friend-image upload screen and closes this one; the Weibo and QQ rows only show a toast. Page
 * start and end are reported to analytics in onResume and onPause.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.FriendNumType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class FriendNumberActivity extends BangTuiKeBaseActivity {
    @Bind(R.id.item_wechat)
    SeparateListItem mItemWechat;
    @Bind(R.id.item_weibo)
    SeparateListItem mItemWeibo;
    @Bind(R.id.item_qq)
    SeparateListItem mItemQq;

    private Account mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_number);
        ButterKnife.bind(this);
        setToolbar();
        init();
        setData();
    }

    private void init() {
        mAccount = AccountUtils.getCurrentAccount();
    }

    /**
     * Only the WeChat row gets a status line in its second text view; the Weibo and QQ rows show
     * just their counts.
     */
    private void setData() {
        setFriendNum(mItemWechat.getText1(), R.string.wechat_num, mAccount.wechatCount);
        setFriendNum(mItemWeibo.getText1(), R.string.weibo_num, mAccount.weiboCount);
        setFriendNum(mItemQq.getText1(), R.string.qq_num, mAccount.qqCount);
        checkStatus(mItemWechat.getText2(), mAccount.wechatCount, mAccount.imgUploaded);
    }

    /**
     * A count of zero or less leaves the text view unchanged, so the layout's own text stays; a
     * count of 12 fills the format string with the text "12".
     */
    private void setFriendNum(TextView tv, int resStrId, int num) {
        if (num > 0) {
            tv.setText(getResources().getString(resStrId, num + ""));
        }
    }

    /**
     * imgValue is checked first: 0 picks the certified string whatever value is. Otherwise value 0
     * picks the waiting string and any other value the update string, so imgValue 1 with value 5
     * shows the update string.
     */
    void checkStatus(TextView view, int value, int imgValue) {
        int textResId;
        if (imgValue == 0) {
            textResId = R.string.account_certified;
        } else {
            if (value == 0) {
                textResId = R.string.account_wati_check;
            } else {
                textResId = R.string.account_update;
            }
        }
        view.setText(textResId);
    }

    private void setToolbar() {
        setHomeAsFinish(true);
    }

    @OnClick({R.id.item_wechat, R.id.item_weibo, R.id.item_qq})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        FriendNumType type;
        switch (view.getId()) {
            case R.id.item_wechat:
                type = FriendNumType.WEIXIN;
                ActionUtils.action(this, ActionUtils.MINE_FRIEND_NUMBER_WECHAT);
                Navigator.startUploadFriendImageActivity(this, type);
                // finish takes this screen off the back stack, so going back from the upload
                // screen skips it.
                finish();
                break;
            case R.id.item_weibo:
                type = FriendNumType.WEIBO;
                showToast(R.string.account_friend_num_weibo_error);
                break;
            case R.id.item_qq:
                type = FriendNumType.QQ;
                showToast(R.string.account_friend_num_qq_error);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.FRIEND_COUNT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.FRIEND_COUNT);
    }


}
