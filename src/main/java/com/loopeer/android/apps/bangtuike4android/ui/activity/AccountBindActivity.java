/*
 * Shows which sign-in methods are linked to the current account and lets the user change them.
 * setUpBindView reads the stored account into four flags and sets each row's state. A tap on the
 * WeChat or Weibo row starts a Umeng social login to bind it, or confirms an unbind if it is
 * already linked. A tap on the phone or email row opens another screen when unbound and is
 * disabled when bound. Results come back through onLoginSuccess, the unbind callback and
 * onActivityResult, each updating both the row and its flag.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.PasswordType;
import com.loopeer.android.apps.bangtuike4android.model.enums.SocialWayType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.AccountBindView;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMSocialHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class AccountBindActivity extends BangTuiKeBaseActivity implements UMSocialHelper.Callbacks {

    /**
     * Values read from the "extra_type" intent extra; each shows its own notice dialog when the
     * screen opens.
     */
    public static final int DIALOG1 = 1;
    public static final int DIALOG2 = 2;
    @Bind(R.id.wechat_bind)
    AccountBindView wechatBind;
    @Bind(R.id.weibo_bind)
    AccountBindView weiboBind;
    @Bind(R.id.phone_bind)
    AccountBindView phoneBind;
    @Bind(R.id.mail_bind)
    AccountBindView mailBind;
    private AccountService mAccountService;

    private Account mAccount;
    private UMSocialHelper socialHelper;
    /**
     * These flags mirror what the rows show, and onClick reads them to choose between bind and
     * unbind, so any change to a row must also update its flag.
     */
    private boolean isWeiboBinded;
    private boolean isWechatBinded;
    private boolean isPhoneBinded;
    private boolean isMallBinded;
    private int dialogType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_connect);
        setHomeAsFinish(true);
        init();
        // Runs after setContentView because it writes to the row views; parseIntent then shows any
        // notice over the filled rows.
        setUpBindView();
        parseIntent();
    }

    private void parseIntent() {
        // A missing extra reads as 0, and any value other than 1 or 2 shows no dialog.
        dialogType = getIntent().getIntExtra("extra_type", 0);

        if (dialogType == DIALOG1) {
            DialogUtils.checkConfirmDialogWithTitle(this, getString(R.string.dialog_title),
                    getString(R.string.withdraw_dialog_message_1), getString(R.string.dialog_yes), null);
        }
        if (dialogType == DIALOG2) {
            DialogUtils.checkConfirmDialogWithTitle(this, getString(R.string.dialog_title),
                    getString(R.string.withdraw_dialog_message_2), getString(R.string.dialog_yes), null);
        }

    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }

    private void setUpBindView() {
        // The account is dereferenced without a check, so a current account is a precondition.
        // Weibo and WeChat count as linked only when the value is exactly "1"; phone and email
        // count when they are non-empty.
        mAccount = AccountUtils.getCurrentAccount();
        isWeiboBinded = "1".equals(mAccount.weibo);
        isWechatBinded = "1".equals(mAccount.wechat);
        isPhoneBinded = !TextUtils.isEmpty(mAccount.phone);
        isMallBinded = !TextUtils.isEmpty(mAccount.email);
        weiboBind.setBinded(isWeiboBinded);
        wechatBind.setBinded(isWechatBinded);
        phoneBind.setBinded(isPhoneBinded);
        mailBind.setBinded(isMallBinded);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper is created in onPostCreate, so it exists only after creation finishes; this
        // object receives its login callbacks.
        socialHelper = new UMSocialHelper(this, this);
    }

    @OnClick({R.id.wechat_bind, R.id.phone_bind, R.id.weibo_bind, R.id.mail_bind})
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.wechat_bind:
                ActionUtils.action(this, ActionUtils.MINE_BIND_WECHAT);
                // An unbound WeChat row starts a social login, and its result arrives in
                // onLoginSuccess or onLoginFailure.
                if (isWechatBinded) {
                    showUnbindConfirmDialog(SocialWayType.WECHAT);
                } else {
                    socialHelper.doLogin(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.phone_bind:
                if (isPhoneBinded) {
                    // A phone already linked is not changed here; the row is simply disabled.
                    phoneBind.setEnabled(false);
                } else {
                    Navigator.startPasswordFindActivity(this, PasswordType.PHONE_BIND);
                }
                break;
            case R.id.weibo_bind:
                ActionUtils.action(this, ActionUtils.MINE_BIND_SINA);
                if (isWeiboBinded) {
                    showUnbindConfirmDialog(SocialWayType.WEIBO);
                } else {
                    socialHelper.doLogin(SHARE_MEDIA.SINA);
                }
                break;
            case R.id.mail_bind:
                ActionUtils.action(this, ActionUtils.MINE_BIND_EMAIL);
                if (isMallBinded) {
                    mailBind.setEnabled(false);
                } else {
                    Navigator.startMailBindActivity(this);
                }
                break;
        }
    }

    private void showUnbindConfirmDialog(final SocialWayType socialWayType) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_account_unbind, socialWayType.getName()))
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // The switch has only a default branch, so every type goes to
                        // doUnBindSocial.
                        switch (socialWayType) {
                            default:
                                doUnBindSocial(socialWayType);
                                break;
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI, which lets the social login started in onClick
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 20011 with RESULT_OK is handled. The flag is inverted rather
                // than set, so it ends true only if it was false before.
                case 20011:
                    phoneBind.setBinded(true);
                    isPhoneBinded = !isPhoneBinded;
                    break;
            }
        }
    }

    @Override
    public void onLoginSuccess(QuickLoginParams quickLoginParams) {
        // Logins with no params or no unionId are dropped silently. bindWay is copied from
        // registerWay because the request and its callback switch on bindWay.
        if (quickLoginParams != null && quickLoginParams.unionId != null) {
            quickLoginParams.bindWay = quickLoginParams.registerWay;
            doBindSocial(quickLoginParams);
        }
    }

    private void doBindSocial(final QuickLoginParams quickLoginParams) {
        mAccountService.doBindSocial(quickLoginParams, new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // Nothing is updated once the activity is finishing. Otherwise the server message
                // is toasted for both success and failure, and only a successful WEICHAT or SINA
                // bind updates its row.
                if (!isFinishing()) {
                    showToast(response.mMsg);
                    if (!response.isSuccessed()) return;
                    switch (quickLoginParams.bindWay) {
                        case WEICHAT:
                            wechatBind.setBinded(true);
                            isWechatBinded = !isWechatBinded;
                            break;
                        case SINA:
                            weiboBind.setBinded(true);
                            isWeiboBinded = !isWeiboBinded;
                            break;
                    }
                }
            }
        });
    }

    private void doUnBindSocial(final SocialWayType socialWayType) {
        // The progress indicator is dismissed in the callback before the success check, so a
        // failed unbind also clears it.
        showProgressLoading("");
        // The platform goes to the service as socialWayType.toString().
        mAccountService.doUnBindSocial(socialWayType.toString(), new BaseHttpCallback<String>() {
            @Override
            public void onRequestComplete(Response<String> response) {
                super.onRequestComplete(response);
                dismissProgressLoading();
                if (!response.isSuccessed()) return;
                // Only the WECHAT and WEIBO types update a row and invert their flag; any other
                // type changes nothing on screen.
                switch (socialWayType) {
                    case WECHAT:
                        wechatBind.setBinded(false);
                        isWechatBinded = !isWechatBinded;
                        break;
                    case WEIBO:
                        weiboBind.setBinded(false);
                        isWeiboBinded = !isWeiboBinded;
                        break;
                }
            }
        });
    }

    @Override
    public void onLoginFailure(String message) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period of this page is reported to
        // Umeng once.
        MobclickAgent.onPageStart(ActionUtils.ACCOUNT_BIND);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.ACCOUNT_BIND);
    }
}
