/*
 * Shows the signed-in account's details and links to related settings screens. The Account comes
 * from the launching intent, and setData fills the account, masked phone and friend-count rows.
 * Clicks on five rows go through onClick. The account row copies the account name to the
 * clipboard. Each of the other four rows logs an action event and opens a screen through
 * Navigator. It logs a second event, with the SIGNUP suffix, only when a user is logged in.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemTwoText;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

public class AccountSettingActivity extends BangTuiKeBaseActivity{

    @Bind(R.id.item_account)
    SeparateListItemTwoText mItemAccount;
    @Bind(R.id.item_friend_num)
    SeparateListItem mItemFriendNum;
    @Bind(R.id.item_binding)
    SeparateListItem mItemBinding;
    @Bind(R.id.item_password_edit)
    SeparateListItem mItemPasswordEdit;
    @Bind(R.id.item_follow_topic)
    SeparateListItem mItemFollowTopic;
    @Bind(R.id.item_phone_num)
    SeparateListItemTwoText mItemPhoneNum;

    /**
     * Set once in parseIntent and read by setData and onClick. Its fields are used without null
     * checks, so the intent must carry it.
     */
    private Account mAccount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setData writes into the bound row views, so the layout is set before parseIntent runs.
        setContentView(R.layout.activity_account_setting);
        setHomeAsFinish(true);
        parseIntent();
    }

    private void parseIntent() {
        // The key must match the one the launching code used; otherwise the cast yields null.
        mAccount = (Account) getIntent().getSerializableExtra("extra_object");
        setData();
    }

    private void setData() {
        mItemAccount.setText2(mAccount.account);
        // Example: "13812345678" shows as "138****5678". Any phone too short for substring(7)
        // throws, and that case shows the raw value.
        try{
            // Mask the middle digits of the phone number
            mItemPhoneNum.setText2(mAccount.phone.substring(0,3) + "****" + mAccount.phone.substring(7));
        }catch (Exception e){
            // A null phone also lands here, and the row shows the unmasked value as is.
            mItemPhoneNum.setText2(mAccount.phone);
        }
        setFriendNumber();
    }

    private void setFriendNumber() {
        // The branches are checked in order. No uploaded image shows the certification text,
        // whatever wechatCount holds. Example: imgUploaded 1 with wechatCount 0 shows the
        // pending-check text. imgUploaded 1 with wechatCount 5 shows "5".
        if (mAccount.imgUploaded == 0) {
            mItemFriendNum.setText2(R.string.account_certified);
        } else if (mAccount.wechatCount == 0) {
            mItemFriendNum.setText2(R.string.account_wati_check);
        } else {
            mItemFriendNum.setText2(String.valueOf(mAccount.wechatCount));
        }
        mItemFriendNum.invalidate();
    }

    @OnClick({R.id.item_account, R.id.item_friend_num, R.id.item_binding, R.id.item_password_edit, R.id.item_follow_topic})
    @Instrumented
    void onClick(View view) {
        // The analytics agent is told of every click before the branch runs.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.item_account:
                // A clipboard failure is only printed. The confirmation toast below still shows
                // either way.
                try{
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", mAccount.account);
                    cmb.setPrimaryClip(clip);
                }catch (Exception e){
                    e.printStackTrace();
                }

                Toast toast = Toast.makeText(this, "账号已经复制到剪切板", Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
                break;
            case R.id.item_friend_num:
                // Each navigation branch follows the same pattern: one event for the row, a second
                // with the SIGNUP suffix only when logged in, then navigation.
                ActionUtils.action(this, ActionUtils.MINE_FRIEND_NUMBER);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(this, ActionUtils.MINE_FRIEND_NUMBER.concat(ActionUtils.SIGNUP));
                }
                Navigator.startFriendNumber(this);
                break;
            case R.id.item_binding:
                ActionUtils.action(this, ActionUtils.MINE_BIND);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(this, ActionUtils.MINE_BIND.concat(ActionUtils.SIGNUP));
                }
                Navigator.startAccountBindActivity(this);
                break;
            case R.id.item_password_edit:
                ActionUtils.action(this, ActionUtils.MINE_CHANGE_PASSWORD);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(this, ActionUtils.MINE_CHANGE_PASSWORD.concat(ActionUtils.SIGNUP));
                }
                Navigator.startPasswordEditActivity(this);
                break;
            case R.id.item_follow_topic:
                ActionUtils.action(this, ActionUtils.MINE_TOPIC);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(this, ActionUtils.MINE_TOPIC.concat(ActionUtils.SIGNUP));
                }
                // The account's topic string is split into a list before it is handed to the topic
                // screen.
                Navigator.startTopicActivity(this, StringUtils.stringToList(mAccount.topic));
                break;
        }

    }

}
