/*
 * Signs a user in with a username and password, with links to password recovery, registration,
 * fast login and WeChat login. A shared TextWatcher keeps the submit button enabled only while
 * both trimmed fields hold text. Submit sends the credentials through mAccountService; the
 * callback either stores the account and leaves, or sends an account without a phone to phone
 * binding. A failed request offers fast login in a dialog, and a WeChat login returns through
 * onWechatLoginSuccess into the same doLoginSuccess step.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.laputapp.widget.ForegroundImageView;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.model.enums.PasswordType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BaseLoginOrRegisterActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.GrowingIoUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMAnalyzeUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseLoginOrRegisterActivity implements BaseLoginOrRegisterActivity.WechatLoginListener {

    private static final String TAG = LoginActivity.class.getName();

    @Bind(R.id.login_username_et)
    EditText mLoginUsernameEt;
    @Bind(R.id.login_password_ed)
    EditText mLoginPasswordEd;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.find_login_tv)
    TextView mFindLoginTv;
    @Bind(R.id.login_fast_login_tv)
    TextView mLoginFastLoginTv;
    @Bind(R.id.third_login_wechat)
    ForegroundImageView mThirdLoginWechat;
    @Bind(R.id.rl_password)
    RelativeLayout mRlPasswordContainer;
    @Bind(R.id.login_show_password_iv)
    ImageView mLoginShowPasswordIv;

    /**
     * Chooses where checkLogin goes after a login: zero opens the main screen, and any other value
     * posts a sticky Carousel event instead. In both cases the activity then finishes.
     */
    private int fromTaskDetail;
    /**
     * True means the next tap on the eye icon switches the field to visible text and the open-eye
     * icon; each tap flips it.
     */
    private boolean isShowPassword = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initTextWatcher and parseIntent, which both use the bound
        // fields.
        ButterKnife.bind(this);
        initTextWatcher();
        parseIntent(getIntent());
        setWechatLoginListener(this);
    }

    private void parseIntent(Intent intent) {
        String phone = intent.getStringExtra("extra_phone");
        // A missing or empty extra leaves the username unchanged. setText fires the watcher, so
        // the submit button's state is recomputed.
        if (!TextUtils.isEmpty(phone)) {
            mLoginUsernameEt.setText(phone);
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the activity; the username is then refilled from its extra.
        setIntent(intent);
        parseIntent(intent);
    }

    private void initTextWatcher() {
        // Submit is enabled only when both trimmed fields are non-empty. Edits to either field
        // run this check.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each getTextValue call reads and trims both fields, so input of only spaces
                // counts as empty and keeps submit disabled.
                if (!TextUtils.isEmpty(getTextValue()[0]) && !TextUtils.isEmpty(getTextValue()[1])) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        };
        mLoginUsernameEt.addTextChangedListener(watcher);
        mLoginPasswordEd.addTextChangedListener(watcher);

        // The container border follows focus: the primary-colour stroke while the password field
        // has focus, the grey stroke otherwise.
        mLoginPasswordEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRlPasswordContainer.setBackgroundResource(R.drawable.shape_rectangle_primary_stroke_white_solid);
                } else {
                    mRlPasswordContainer.setBackgroundResource(R.drawable.shape_rectangle_grey_stroke_white_solid);
                }
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.find_login_tv, R.id.third_login_weibo,
            R.id.login_register_tv, R.id.third_login_wechat, R.id.login_show_password_iv, R.id.login_fast_login_tv})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The Weibo button has no case here, so its taps end after the VdsAgent call with no
        // effect.
        switch (v.getId()) {
            case R.id.btn_submit:
                doLogin();
                break;
            case R.id.login_show_password_iv:
                if (isShowPassword) {
                    // Changing the input type switches between visible plain text and masked
                    // password text, and the icon shows which mode the field is now in.
                    mLoginPasswordEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mLoginShowPasswordIv.setBackgroundResource(R.drawable.ic_eye_open);
                } else {
                    mLoginPasswordEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mLoginShowPasswordIv.setBackgroundResource(R.drawable.ic_eye_close);
                }
                isShowPassword = !isShowPassword;
                break;
            case R.id.find_login_tv:
                Navigator.startPasswordFindActivity(this, PasswordType.PASSWORD_FIND);
                break;
            case R.id.login_register_tv:
                Navigator.startRegisterActivity(this);
                break;
            case R.id.login_fast_login_tv:
                ActionUtils.action(this, ActionUtils.MINE_LOGIN_FAST_LOGIN);
                Navigator.startLoginFastActivity(this, getTextValue()[0]);
                break;
            case R.id.third_login_wechat:
                ActionUtils.action(this, ActionUtils.LOGIN_WECHAT);
                postWechatLogin();
                break;
        }
    }

    String userName, passWord;

    private String[] getTextValue() {
        // Trimming means input such as "  user1 " is returned and sent as "user1".
        userName = mLoginUsernameEt.getText().toString().trim();
        passWord = mLoginPasswordEd.getText().toString().trim();
        return new String[]{userName, passWord};
    }

    private void doLogin() {
        // Each argument calls getTextValue again, so the trimmed field contents at the moment of
        // the tap are sent.
        mAccountService.doLogin(getTextValue()[0], getTextValue()[1], new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);

                // The progress indicator is dismissed whatever the response holds; a null mData
                // ends here with nothing saved.
                dismissProgressLoading();
                if (response.mData != null) {
                    UMAnalyzeUtils.umengOldUser(response.mData);
                    PrefUtils.setUMSingIn(LoginActivity.this, true);
                    // An account with no phone is saved and sent to phone binding while this
                    // screen stays open. One with a phone goes through doLoginSuccess, which
                    // finishes the activity once AccountUtils reports a login.
                    if (response.mData.phone == null) {
                        AccountUtils.setCurrentAccount(response.mData);
                        AccountUtils.save();
                        Navigator.startBindPhoneActivity(LoginActivity.this, null, 0);
                    } else {
                        doLoginSuccess(response.mData);
                        showToast(response.mMsg);
                        logToken();
                    }

                    GrowingIoUtils.setAllCs(response.mData);
                    postDeviceToken();
                }
            }

            @Override
            public void onRequestFailure(final Response<Account> response) {
                dismissProgressLoading();
                // The dialog is shown only while the activity is still alive; otherwise the base
                // callback handles the failure. The positive button does nothing beyond closing
                // the dialog.
                if (!isFinishing()) {
                    new AlertDialog.Builder(LoginActivity.this).
                            setMessage(R.string.dialog_login_desc_worry).
                            setTitle(R.string.dialog_title).
                            setPositiveButton(R.string.dialog_login_pos, new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                }
                            }).setNegativeButton(R.string.dialog_login_nav, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            /* 前往一键登录 */
                            Navigator.startLoginFastActivity(LoginActivity.this, getTextValue()[0]);
                        }
                    }).show();
                } else {
                    super.onRequestFailure(response);
                }
            }
        });
    }

    private void logToken() {
        // Logs only whether a token exists, never the token itself.
        Log.d(TAG, "authorization present: " + (AccountUtils.getAccountToken() != null));
    }

    private void checkLogin() {
        // Nothing happens unless AccountUtils reports a logged-in user.
        if (AccountUtils.isLoggedIn()) {
            if (fromTaskDetail == 0) {
                Navigator.startMainActivity(this, true);
            } else {
                // Posting the event as sticky keeps it for subscribers that register after this
                // activity has finished.
                EventBus.getDefault().postSticky(new Carousel());
            }
            finish();
        }
    }

    private void doLoginSuccess(Account account) {
        // The account is set and saved before checkLogin asks AccountUtils whether a user is
        // logged in.
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();
        checkLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same ActionUtils.SIGN_UP key, so
        // each visible period is recorded as one page visit.
        MobclickAgent.onPageStart(ActionUtils.SIGN_UP);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.SIGN_UP);
    }

    @Override
    public void onWechatLoginSuccess(Account account) {
        doLoginSuccess(account);
    }
}
