/*
 * Runs one screen in two modes, recovering a password or binding a phone number, chosen by the
 * PasswordType passed in the launching intent. Edits to the phone, captcha and new-password fields
 * re-check whether the submit button may be enabled. In find mode, submit first checks the phone:
 * if that call succeeds it registers an account, and if it fails it falls back to a password
 * reset. In bind mode, submit binds the phone and returns RESULT_OK to the caller. The
 * send-captcha button's label and enabled state follow values pushed to update() through the base
 * class's Observable.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.CheckPhone;
import com.loopeer.android.apps.bangtuike4android.model.enums.PasswordType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BaseLoginOrRegisterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.ui.listener.TextWatcherAfterChanged;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.GrowingIoUtils;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class PasswordFindActivity extends BaseLoginOrRegisterActivity {

    private static final int MILLIS_IN_FUTURE = 60 * 1000;
    private static final int COUNT_DOWN_INTERVAL = 1000;
    private static final int CAPTURE_LENGTH = 4;

    @Bind(R.id.country_text)
    TextView mCountryText;
    /**
     * countryCode, phone, capture and newPassword are overwritten on every getTextValue call, so
     * they hold whatever the inputs contained at the last read.
     */
    private String countryCode;

    @Bind(R.id.username_et)
    EditText mUsernameEt;
    private String phone;

    @Bind(R.id.capture_edit)
    EditText mCaptureEdit;
    private String capture;

    @Bind(R.id.sent_captcha)
    TextView mSentCaptcha;

    @Bind(R.id.new_password_et)
    EditText mNewPasswordEt;
    private String newPassword;

    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    @Bind(R.id.tv_bind_phone_alert)
    TextView mTvBindPhoneAlert;

    @Bind(R.id.login_show_password_iv)
    ImageView mLoginShowPasswordIv;

    /**
     * Read once in parseIntent; setToolbar, initView and the submit branch of onClick all switch
     * on it, which is why parseIntent runs before them in onCreate.
     */
    private PasswordType mPasswordType;
    private CountDownTimer mTimer;
    private CustomLocation mLocation;
    private Object mTextValue;
    /**
     * True means the next tap on the eye icon reveals the password; each tap flips it.
     */
    private boolean isShowPassword = true;
    AccountService mAccountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwrod_find);
        // Binding must come before initView and initTextWatcher, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        parseIntent();
        setToolbar();
        init();
        initView();
        initTextWatcher();
    }

    private void parseIntent() {
        mPasswordType = (PasswordType) getIntent().getSerializableExtra("extra_password_type");
    }

    private void setToolbar() {
        switch (mPasswordType) {
            case PASSWORD_FIND:
                setTitle(R.string.find_password);
                break;
            case PHONE_BIND:
                setTitle(R.string.account_binding_phone);
                break;
            default:
                break;
        }
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }

    private void initView() {
        // The bind-phone alert appears only in PHONE_BIND mode and takes no space otherwise.
        mTvBindPhoneAlert.setVisibility(mPasswordType.equals(PasswordType.PHONE_BIND) ? View.VISIBLE : View.GONE);
    }

    private void initTextWatcher() {
        mNewPasswordEt.setFilters(new InputFilter[]{new InputLengthFilterUtils(16)});
        List<EditText> mEditTextList = new ArrayList<>();
        mEditTextList.add(mUsernameEt);
        mEditTextList.add(mCaptureEdit);
        mEditTextList.add(mNewPasswordEt);
        // The country text is not in this list, so a country change alone does not re-check the
        // submit button until one of these three fields changes.
        for (EditText mEditText : mEditTextList) {
            mEditText.addTextChangedListener(new TextWatcherAfterChanged() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textWatchUpdateBtn();
                }
            });
        }
    }

    private void textWatchUpdateBtn() {
        // This call only refreshes the cached strings; updateSubmitBtn reads the inputs again
        // itself.
        getTextValue();
        updateSubmitBtn();
    }

    private void updateSubmitBtn() {
        // All four values must be non-empty and the trimmed password at least 6 chars, for example
        // captcha "1234" with password "abc12" leaves the button disabled, while "abc123" enables
        // it.
        if (!TextUtils.isEmpty(getTextValue()[0]) && !TextUtils.isEmpty(getTextValue()[1])
                && !TextUtils.isEmpty(getTextValue()[2]) && !TextUtils.isEmpty(getTextValue()[3])
                && getTextValue()[3].length() >= 6) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    public String[] getTextValue() {
        // Index order is fixed and every caller depends on it: 0 country code, 1 phone, 2 captcha,
        // 3 new password. Only the last three are trimmed.
        String[] values = new String[4];
        countryCode = mCountryText.getText().toString();
        phone = mUsernameEt.getText().toString().trim();
        capture = mCaptureEdit.getText().toString().trim();
        newPassword = mNewPasswordEt.getText().toString().trim();
        values[0] = countryCode;
        values[1] = phone;
        values[2] = capture;
        values[3] = newPassword;
        return values;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (getString(R.string.verifica_code_count_down_stop).equals(data.toString())) {
            mSentCaptcha.setEnabled(true);
            mSentCaptcha.setText(R.string.verifica_code_count_down_stop);
        } else {
            mSentCaptcha.setText(getString(R.string.verifica_code_count_down, data.toString()));
            mSentCaptcha.setEnabled(false);
        }
    }

    private void doFindPassword() {
        // Each getTextValue call reads the inputs again, and the four values go to the service in
        // index order.
        mAccountService.doFindPassowrd(getTextValue()[0], getTextValue()[1], getTextValue()[2],
                getTextValue()[3], new BaseHttpCallback<Account>() {

                    @Override
                    public void onRequestComplete(Response<Account> response) {
                        super.onRequestComplete(response);
                        // The returned account is stored before navigating, so the main activity
                        // starts with it as the current account.
                        saveAccount(response.mData);
                        Navigator.startMainActivity(PasswordFindActivity.this, true);
                        showToast(response.mMsg);
                    }

                    @Override
                    public void onRequestFailure(Response<Account> response) {
                        super.onRequestFailure(response);
                        // On failure a fixed message is shown rather than the server's message.
                        showToast(R.string.dialog_input_correct_username_and_password);
                    }
                });
    }

    private void checkPhone() {
        mAccountService.checkPhone(getTextValue()[1], new BaseHttpCallback<CheckPhone>() {

            @Override
            public void onRequestComplete(Response<CheckPhone> response) {
                super.onRequestComplete(response);
                // On a successful phone check the same four inputs are sent for registration, with
                // null for the three remaining parameters; success then opens the first
                // profile-edit screen with the new account.
                mAccountService.doRegister(getTextValue()[0], getTextValue()[1],
                        getTextValue()[2], getTextValue()[3], null, null, null, new BaseHttpCallback<Account>() {
                            @Override
                            public void onRequestComplete(Response<Account> response) {
                                super.onRequestComplete(response);
                                showToast(response.mMsg);
                                saveAccount(response.mData);
                                Navigator.startPersonInfoEditFirstActivity(PasswordFindActivity.this, response.mData);
                                GrowingIoUtils.setAllCs(response.mData);
                            }
                        });
            }

            @Override
            public void onRequestFailure(Response<CheckPhone> response) {
                super.onRequestFailure(response);
                // A failed phone check falls back to the password reset request, using the same
                // inputs.
                doFindPassword();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void doBindPhone() {
        mAccountService.doBindPhone(getTextValue()[0], getTextValue()[1], getTextValue()[2],
                getTextValue()[3], new BaseHttpCallback<Account>() {
                    @Override
                    public void onRequestComplete(Response<Account> response) {
                        super.onRequestComplete(response);
                        // The response can arrive after the activity has begun closing; in that
                        // case no toast, save or result is produced.
                        if (isFinishing()) {
                            return;
                        }

                        if (response != null) {
                            showToast(response.mMsg);
                            saveAccount(response.mData);
                            // The caller sees RESULT_OK only when binding succeeded and the
                            // account was saved.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onRequestFailure(Response<Account> response) {
                        super.onRequestFailure(response);
                        showToast(response.mMsg);
                    }
                });
    }

    private void saveAccount(Account account) {
        // The account is made current first, then save() persists it.
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();
    }

    private void toMainActivity() {
        Navigator.startMainActivity(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so data is read only when the launched screen reported
        // success.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20008:
                    // A result with request code 20008 carries a CustomLocation under
                    // "extra_object", and its countryCode replaces the country text.
                    mLocation = (CustomLocation) data.getSerializableExtra("extra_object");
                    mCountryText.setText(mLocation.countryCode);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.country_text, R.id.sent_captcha, R.id.btn_submit, R.id.login_show_password_iv})
    @Instrumented
    public void onClick(View v) {
        // The click is first reported to the GrowingIO agent, then handled by view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_submit:
                // The submit action depends on the mode: find mode starts with the phone check,
                // and bind mode calls the bind endpoint directly.
                switch (mPasswordType) {
                    case PASSWORD_FIND:
                        checkPhone();
                        break;
                    case PHONE_BIND:
                        doBindPhone();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.sent_captcha:
                // The captcha request is sent with the trimmed phone and the country text as
                // displayed, without trimming.
                getCaptcha(getTextValue()[1], mCountryText.getText().toString());
                break;
            case R.id.login_show_password_iv:
                // Starting from true, the first tap switches to a visible-password input type with
                // the open-eye icon; the second tap switches back to a masked input type with the
                // closed-eye icon.
                if (isShowPassword) {
                    mNewPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mLoginShowPasswordIv.setBackgroundResource(R.drawable.ic_eye_open);
                } else {
                    mNewPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mLoginShowPasswordIv.setBackgroundResource(R.drawable.ic_eye_close);
                }
                isShowPassword = !isShowPassword;
                break;
            case R.id.country_text:
                Navigator.startLocationActivity(this);
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause, so Umeng records time on this
        // screen under FIND_PASSWORD in both modes.
        MobclickAgent.onPageStart(ActionUtils.FIND_PASSWORD);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.FIND_PASSWORD);
    }

}
