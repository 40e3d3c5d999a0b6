/*
 * Verification step after the phone check. It requests a captcha as soon as it opens, takes the
 * code and, in password mode, a password, then sends one of three account requests. In password
 * mode, fromCode 0 binds the phone and then logs in with phone and password, while any other
 * fromCode registers with the social unionId and accessToken. Without a password it does a fast
 * login with those credentials. Success callbacks store the account through saveAccount and open
 * the main screen, and update receives countdown values that switch the resend control.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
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
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BaseLoginOrRegisterActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMAnalyzeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Observable;

public class BindPhoneCodeActivity extends BaseLoginOrRegisterActivity {

    private QuickLoginParams quickLoginParams;

    /**
     * 1 means the password field is shown and required. It defaults to 1 when the extra is
     * missing.
     */
    private int isShowPassword;

    private String countryCode;

    private int fromCode;

    private String phone;

    /**
     * Number of captcha sends reported to analytics. It starts at 1 for the request made in
     * onCreate, so the first resend reports 2.
     */
    private int count = 1;

    private AccountService mAccountService;

    private String code;

    private String password;
    @Bind(R.id.register_password_et)
    EditText registerPasswordEt;
    @Bind(R.id.capture_edit)
    EditText bindPhoneCode;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.sent_captcha)
    TextView mSentCaptcha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_code);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        parseIntent();
        initService();
        initView();
        initWatchText();
        // Uses the phone and country read from the Intent, so parseIntent must run first.
        getCaptcha(phone,countryCode);
    }

    private void initService() {
        mAccountService = ServiceFactory.getAccountService();
    }

    /**
     * Copies the field text into code and password just before a request. In hidden mode password
     * is not read and keeps its previous value, which is null unless it was set earlier.
     */
    private void setDate() {
        if (showPassword()){
            code = bindPhoneCode.getText().toString();
            password = registerPasswordEt.getText().toString();
        }else {
            code = bindPhoneCode.getText().toString();
        }
    }

    private void initWatchText() {
        bindPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtn();
            }
        });
        registerPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtn();
            }
        });
    }

    private void updateBtn() {
        if (showPassword()){
            // For example, code "1234" with password "abcde" stays disabled because length 5 is
            // below 6, and "abcdef" enables it. Without a password, any non-empty code enables the
            // button.
            btnSubmit.setEnabled(!(TextUtils.isEmpty(bindPhoneCode.getText()) || TextUtils.isEmpty(registerPasswordEt.getText()) || registerPasswordEt.getText().length() < 6));
        }else {
            btnSubmit.setEnabled(!TextUtils.isEmpty(bindPhoneCode.getText()));
        }
    }

    private void parseIntent() {
        quickLoginParams = (QuickLoginParams) getIntent().getSerializableExtra("extra_quicklogin_params");
        isShowPassword = getIntent().getIntExtra("extra_show_password",1);
        phone = getIntent().getStringExtra("extra_phone");
        countryCode = getIntent().getStringExtra("extra_phone_country");
        fromCode = getIntent().getIntExtra("extra_from_code",1);
    }

    /**
     * Hidden mode uses GONE, so the field also takes no layout space.
     */
    private void initView() {
        if (showPassword()){
            registerPasswordEt.setVisibility(View.VISIBLE);
        }else {
            registerPasswordEt.setVisibility(View.GONE);
        }
    }

    public boolean showPassword(){
        return isShowPassword == 1;
    }

    @OnClick({R.id.btn_submit,R.id.sent_captcha})
    @Instrumented
    public void onClick(View view){
        VdsAgent.onClick(this, view);
        // Runs for both buttons, so any request sees the text as it is at the moment of the click.
        setDate();
        switch (view.getId()){
            case R.id.btn_submit:
                if (showPassword()){
                    if (fromCode == 0){
                        // The mBind callback ignores the reply's content and follows up with
                        // doLogin using the same phone and password.
                        mAccountService.doBindPhone(countryCode,phone,code,password,mBind);
                    }else {
                        mAccountService.doRegister(countryCode, phone, code, password, null, quickLoginParams.unionId, quickLoginParams.accessToken, mRegister);
                    }
                }else {
                    mAccountService.doFastLogin(countryCode,phone,code,quickLoginParams.unionId,quickLoginParams.accessToken,mDoBindPhone);
                }
                break;
            case R.id.sent_captcha:
                // Incremented before logging, so the reported value includes this send.
                count++;
                ActionUtils.actionWithMap(this, ActionUtils.MINE_LOGIN_SOCIAL_LOGIN_BIND_PHONE_CODE, ActionUtils.COUNT, String.valueOf(count));
                getCaptcha(phone,countryCode);
                break;
        }
    }

    private void doLogin() {

        // Logs in with phone and the password captured at submit. A reply with data saves the
        // account and opens the main screen; a reply without data stops silently.
        mAccountService.doLogin(phone, password, new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                if (response.mData == null)
                    return;

                saveAccount(response.mData);
                Navigator.startMainActivity(BindPhoneCodeActivity.this, true);

            }
        });
    }

    /**
     * Calls doLogin after the base callback, whatever the reply holds.
     */
    private BaseHttpCallback<Account> mBind = new BaseHttpCallback<Account>() {
        @Override
        public void onRequestComplete(Response<Account> response) {
            super.onRequestComplete(response);
            doLogin();
        }
    };

    /**
     * Runs after a successful register: saves the account, reports the user with the social
     * params, marks UM sign-in in preferences, opens the main screen and shows the server message.
     */
    private BaseHttpCallback<Account> mRegister = new BaseHttpCallback<Account>() {
        @Override
        public void onRequestComplete(Response<Account> response) {
            super.onRequestComplete(response);
            if (response.mData == null)
                return;
            saveAccount(response.mData);
            UMAnalyzeUtils.umengUser(quickLoginParams,response.mData);
            PrefUtils.setUMSingIn(BindPhoneCodeActivity.this,true);
            Navigator.startMainActivity(BindPhoneCodeActivity.this, true);
            showToast(response.mMsg);
        }
    };

    private BaseHttpCallback<Account> mDoBindPhone = new BaseHttpCallback<Account>() {
        @Override
        public void onRequestComplete(Response<Account> response) {
            super.onRequestComplete(response);
            // Unlike the other callbacks, this one also guards against a null response before
            // using mData.
            if (response == null || response.mData == null) {
                return;
            }

            saveAccount(response.mData);
            UMAnalyzeUtils.umengUser(quickLoginParams,response.mData);
            PrefUtils.setUMSingIn(BindPhoneCodeActivity.this,true);
            // Dialog type 2 shows a money reward, 1 a credit reward
            if ("money".equals(response.mData.reward)) {
                Navigator.startMainActivity(BindPhoneCodeActivity.this,
                        true,
                        2,
                        StringUtils.doubleToStringNoPoint(response.mData.rewardValue));
            } else if ("credit".equals(response.mData.reward)) {
                Navigator.startMainActivity(BindPhoneCodeActivity.this,
                        true,
                        1,
                        StringUtils.doubleToStringNoPoint(response.mData.rewardValue));
            } else {
                // Any other reward value, including null, opens the main screen without a reward
                // dialog.
                Navigator.startMainActivity(BindPhoneCodeActivity.this, true);
            }
            showToast(response.mMsg);
        }
    };

    /**
     * The account is made current before it is saved, and postDeviceToken runs only after both.
     */
    private void saveAccount(Account account) {
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();

        postDeviceToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause for this verification page.
        MobclickAgent.onPageStart(ActionUtils.BIND_PHONE_VERIFY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.BIND_PHONE_VERIFY);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // When data equals the stop text, the control is re-enabled and shows that text. Any other
        // value is shown inside the countdown text and keeps the control disabled, which blocks
        // repeat sends.
        if (getString(R.string.verifica_code_count_down_stop).equals(data.toString())) {
            mSentCaptcha.setEnabled(true);
            mSentCaptcha.setText(R.string.verifica_code_count_down_stop);
        } else {
            mSentCaptcha.setText(getString(R.string.verifica_code_count_down, data.toString()));
            mSentCaptcha.setEnabled(false);
        }
    }
}
