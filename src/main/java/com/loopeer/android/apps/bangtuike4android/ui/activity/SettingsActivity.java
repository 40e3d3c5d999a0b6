/*
 * Runs the settings screen: a list of entries that each open another screen, plus a sign out
 * button shown only to logged-in users. Every click lands in one onClick, which reports an
 * analytics action, adds a second action with the SIGNUP suffix when the user is logged in, and
 * then navigates. Notifications and invite friends go through DialogUtils.isRegister and open
 * their screen only from its oKBtn callback. Sign out asks for confirmation, then clears the saved
 * fast login flag, the WeChat authorization and the account, and returns to the login screen.
 * onResume and onPause bracket the page for the analytics agent.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.GrowingIoUtils;
import com.loopeer.android.apps.bangtuike4android.util.MeiQiaUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMSocialHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SettingsActivity extends BangTuiKeBaseActivity implements UMSocialHelper.Callbacks {

    @Bind(R.id.item_message_alert)
    SeparateListItem mItemMessageAlert;
    @Bind(R.id.item_invited_friend)
    SeparateListItem mItemInvitedFriend;
    @Bind(R.id.item_recommend_feedback)
    SeparateListItem mItemRecommendFeedback;
    @Bind(R.id.item_about_us)
    SeparateListItem mItemAboutUs;
    @Bind(R.id.item_cooperate_guidelines)
    SeparateListItem mItemCooperateGuidelines;
    @Bind(R.id.item_rules_help)
    SeparateListItem mItemRulesHelp;
    @Bind(R.id.btn_sign_out)
    TextView mBtnSignOut;

    /**
     * Holds the activity itself, so the anonymous dialog listeners can start screens after onClick
     * has returned.
     */
    Context mContext;

    /**
     * Created in init with this activity as both host and callback target; it is used only to
     * remove the WeChat authorization on sign out.
     */
    private UMSocialHelper mSocialHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setToolbar();
        init();
        initView();
    }

    private void initView() {
        // Visibility is decided once, in onCreate, from the login state at that moment.
        mBtnSignOut.setVisibility((AccountUtils.isLoggedIn()) ? View.VISIBLE : View.GONE);
    }

    private void init() {
        mContext = this;
        mSocialHelper = new UMSocialHelper(this, this);
    }

    private void setToolbar() {
        setHomeAsFinish(true);
    }

    @OnClick({R.id.item_message_alert, R.id.item_invited_friend, R.id.item_recommend_feedback, R.id.item_about_us, R.id.item_cooperate_guidelines, R.id.item_rules_help, R.id.item_user_agreement,R.id.btn_sign_out})
    @Instrumented
    public void onClick(View view) {
        // The GrowingIO agent is told of the click before it is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.item_message_alert:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_NOTIFICATION_MESSAGE);
                // The base action is always reported. The same action with the SIGNUP suffix
                // appended is reported as well, but only for a logged-in user.
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(this, ActionUtils.MINE_SETTING_NOTIFICATION_MESSAGE.concat(ActionUtils.SIGNUP));
                }
                // The screen is not opened here; the notifications screen opens only if
                // DialogUtils calls oKBtn.
                DialogUtils.isRegister(SettingsActivity.this, new DialogUtils.LoginListener() {
                    @Override
                    public void oKBtn() {
                        Navigator.startNotifActivity(mContext);
                    }
                });
                break;
            case R.id.item_invited_friend:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_INVITE_FRIEND);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(this, ActionUtils.MINE_SETTING_INVITE_FRIEND.concat(ActionUtils.SIGNUP));
                }
                DialogUtils.isRegister(SettingsActivity.this, new DialogUtils.LoginListener() {
                    @Override
                    public void oKBtn() {
                        Navigator.startFriendInvitedActivity(mContext);
                    }
                });
                break;
            case R.id.item_recommend_feedback:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_FEEDBACK);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(this, ActionUtils.MINE_SETTING_FEEDBACK.concat(ActionUtils.SIGNUP));
                }
                // Feedback, about, cooperation guide, rules and user agreement open directly, with
                // no login dialog.
                Navigator.startFeedbackActivity(this);
                break;
            case R.id.item_about_us:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_ABOUT_US);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(this, ActionUtils.MINE_SETTING_ABOUT_US.concat(ActionUtils.SIGNUP));
                }
                Navigator.startAboutActivity(this);
                break;
            case R.id.item_cooperate_guidelines:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_COOPERATION_GUIDE);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(this, ActionUtils.MINE_SETTING_COOPERATION_GUIDE.concat(ActionUtils.SIGNUP));
                }
                Navigator.startTeamworkGuideActivity(this);
                break;
            case R.id.item_rules_help:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_RULE);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(this, ActionUtils.MINE_SETTING_RULE.concat(ActionUtils.SIGNUP));
                }
                Navigator.startRuleDescriptionActivity(this);
                break;
            case R.id.item_user_agreement:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_USER_PROTOCOL);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(this, ActionUtils.MINE_SETTING_USER_PROTOCOL.concat(ActionUtils.SIGNUP));
                }
                Navigator.startUserAgreementActivity(this);
                break;
            case R.id.btn_sign_out:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_SIGN_OUT);
                // The action is reported even when no one is logged in, though doSignOut then does
                // nothing.
                doSignOut();
                break;
            default:
                break;
        }
    }

    private void doSignOut() {
        // When no user is logged in, no dialog is shown and nothing is cleared.
        if (AccountUtils.isLoggedIn()) {
            DialogUtils.checkConfirmDialog(this, R.string.dialog_confirm_exit, R.string.dialog_cancel, R.string.dialog_confirm, new DialogUtils.DialogListener() {
                @Override
                public void oKBtn() {
                    MobclickAgent.onProfileSignOff();
                    PrefUtils.setPrefLoginFast(mContext, false);
                    // logoutSocial reads the current account, so it has to run before
                    // AccountUtils.logout clears it.
                    logoutSocial();
                    AccountUtils.logout();
                    // A new customer service client id is created, so the next user does not carry
                    // on the signed out user's session.
                    MeiQiaUtils.getMeiQiaUtilsInstance(SettingsActivity.this).createNewClientIdAndSet();
                    Navigator.startLoginFastActivityWithCleanAuth(mContext);
                    GrowingIoUtils.setCsLoginOut();
                }
            });
        }
    }

    private void logoutSocial() {
        Account account = AccountUtils.getCurrentAccount();
        // The WeChat authorization is removed only when the account's wechat field marks it as
        // bound.
        if (isBind(account.wechat)) {
            mSocialHelper.deleteOauth(SHARE_MEDIA.WEIXIN);
        }
    }

    private boolean isBind(String social) {
        // A null or empty value returns false, and only the exact string "1" counts as bound.
        return !TextUtils.isEmpty(social) && social.equals("1");
    }

    @Override
    public void onLoginSuccess(QuickLoginParams message) {

    }

    @Override
    public void onLoginFailure(String message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics agent counts the time the settings
        // page was visible.
        MobclickAgent.onPageStart(ActionUtils.SETTING);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.SETTING);
    }
}
