/*
 * Screen that lets the signed-in user set a new password by one of two routes: by giving the old
 * password, or by a verification code sent to the account's phone. The account's password flag
 * picks the route and the visible fields, and tapping the switch text flips that flag and redraws
 * the screen. A text watcher on the four inputs re-reads them through getTextValue and enables the
 * submit button only when enough is filled in. On submit the matching account-service call runs,
 * and its success callback closes the screen. Countdown updates for the code button arrive through
 * update.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BaseLoginOrRegisterActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Observable;

public class PasswordEditActivity extends BaseLoginOrRegisterActivity {

    private AccountService mAccountService;
    private Account mCurrentAccount;
    /**
     * Flag value meaning the old-password route; any other value selects the phone-code route.
     */
    private static final int HAVE_PASSWORD = 0;

    @Bind({R.id.et_password_old})
    EditText mEtPasswordOld;

    @Bind(R.id.ed_password_new)
    EditText mEdPasswordNew;

    @Bind(R.id.ed_password_new_2)
    EditText mEdPasswordNew2;

    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    @Bind(R.id.capture_edit)
    EditText mCaptureEdit;

    @Bind(R.id.sent_captcha)
    TextView mSentCaptcha;

    @Bind(R.id.check_code)
    LinearLayout mCheckCodeContain;

    @Bind(R.id.tv_phone_number)
    TextView mTvPhoneNumber;

    @Bind(R.id.tv_go_phone_code)
    TextView mTvGoPhoneCode;

    private String verifyCode;
    String passwordOld;
    String passWordNew;
    String passWordNew2;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwrod_edit);
        setHomeAsFinish(true);
        init();
        initTextWatcher();
        // init must come before initView, because initView reads mCurrentAccount.
        initView();
    }

    private void initView() {
        // In old-password mode the code row and phone line are hidden; otherwise the old-password
        // field is hidden and the masked phone number is shown.
        if (mCurrentAccount.password == HAVE_PASSWORD) {
            mEtPasswordOld.setVisibility(View.VISIBLE);
            mTvGoPhoneCode.setVisibility(View.VISIBLE);
            mTvGoPhoneCode.setText(R.string.please_input_password_by_phone_code);
            mTvPhoneNumber.setVisibility(View.GONE);
            mCheckCodeContain.setVisibility(View.GONE);
        } else {
            mTvPhoneNumber.setVisibility(View.VISIBLE);
            mCheckCodeContain.setVisibility(View.VISIBLE);
            mTvGoPhoneCode.setText(R.string.please_input_password_by_old_password);
            mEtPasswordOld.setVisibility(View.GONE);
            try {
                // Masks the middle of the number, e.g. "13812345678" becomes "138****5678"; a
                // phone shorter than seven characters makes substring throw, and the catch then
                // shows it unmasked.
                mTvPhoneNumber.setText(getString(R.string.verify_code_well_send, mCurrentAccount.phone.substring(0, 3) + "****"
                        + mCurrentAccount.phone.substring(7)));
            } catch (Exception e) {
                mTvPhoneNumber.setText(getString(R.string.verify_code_well_send, mCurrentAccount.phone));
            }
        }
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
        mCurrentAccount = AccountUtils.getCurrentAccount();
    }

    private void initTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                getTextValue();
                updateSubmitBtn();
            }
        };
        // Edits to any of the four fields re-check the submit button.
        mEtPasswordOld.addTextChangedListener(textWatcher);
        mCaptureEdit.addTextChangedListener(textWatcher);
        mEdPasswordNew.addTextChangedListener(textWatcher);
        mEdPasswordNew2.addTextChangedListener(textWatcher);

    }

    /**
     * Disabled when both the old password and the code are empty, or when either new-password
     * field is empty; e.g. code "1234" with both new fields filled enables it even though the
     * old-password field is blank.
     */
    private void updateSubmitBtn() {
        if (TextUtils.isEmpty(getTextValue()[0]) && TextUtils.isEmpty(getTextValue()[1])) {
            mBtnSubmit.setEnabled(false);
        } else if (TextUtils.isEmpty(getTextValue()[2]) || TextUtils.isEmpty(getTextValue()[3])) {
            mBtnSubmit.setEnabled(false);
        }else{
            mBtnSubmit.setEnabled(true);
        }
    }

    /**
     * Trims each input, caches it in the fields and returns them in the fixed order old password,
     * code, new, confirm; the callers index into that order.
     */
    public String[] getTextValue() {
        passwordOld = mEtPasswordOld.getText().toString().trim();
        verifyCode = mCaptureEdit.getText().toString().trim();
        passWordNew = mEdPasswordNew.getText().toString().trim();
        passWordNew2 = mEdPasswordNew2.getText().toString().trim();
        return new String[]{passwordOld, verifyCode, passWordNew, passWordNew2};
    }

    private void doEditPassword() {
        // Sends the account id, the old password and the new password; success closes the screen
        // and shows the server's message, while failure shows a fixed hint.
        mAccountService.doEditPassword(AccountUtils.getCurrentAccountId(), getTextValue()[0], getTextValue()[2],
                new BaseHttpCallback<Account>() {
                    @Override
                    public void onRequestComplete(Response<Account> response) {
                        super.onRequestComplete(response);
                        toMain();
                        showToast(response.mMsg);
                    }

                    @Override
                    public void onRequestFailure(Response<Account> response) {
                        super.onRequestFailure(response);
                        showToast(R.string.dialog_input_correct_username_and_password);
                    }
                });
    }

    private void doFindPassword() {
        // Resets by phone, sending the account's country and phone with the typed code and the new
        // password; both outcomes show the server's message.
        mAccountService.doFindPassowrd(mCurrentAccount.country, mCurrentAccount.phone, getTextValue()[1],
                getTextValue()[2], new BaseHttpCallback<Account>() {
                    @Override
                    public void onRequestComplete(Response<Account> response) {
                        super.onRequestComplete(response);
                        toMain();
                        showToast(response.mMsg);
                    }

                    @Override
                    public void onRequestFailure(Response<Account> response) {
                        super.onRequestFailure(response);
                        showToast(response.mMsg);
                    }
                });
    }


    private void toMain() {
        finish();
    }

    @OnClick({R.id.btn_submit, R.id.sent_captcha, R.id.tv_go_phone_code})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.btn_submit:
                // The two new-password entries must match before either request is sent; the route
                // is then chosen by the current password flag.
                if (!getTextValue()[2].equals(getTextValue()[3])) {
                    showToast(R.string.please_input_password_new_equal_old);
                }else if (mCurrentAccount.password == HAVE_PASSWORD){
                    doEditPassword();
                }else{
                    doFindPassword();
                }
                break;
            case R.id.sent_captcha:
                // Requests a code for the account's phone and country; the button's countdown text
                // comes back later through update.
                getCaptcha( mCurrentAccount.phone, mCurrentAccount.country);
                break;
            case R.id.tv_go_phone_code:
                // Flips 1 to 0 and any other value to 1, then redraws the fields for the new mode.
                mCurrentAccount.password = mCurrentAccount.password == 1 ? 0 : 1;
                initView();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause so the analytics page time
        // covers only while the screen is in front.
        MobclickAgent.onPageStart(ActionUtils.CHANGED_PASSWORD);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.CHANGED_PASSWORD);
    }

    @Override public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Receives the countdown value; when it equals the stop text, the button is re-enabled
        // with that label, otherwise it shows the remaining count and stays disabled.
        if (getString(R.string.verifica_code_count_down_stop).equals(data.toString())) {
            mSentCaptcha.setEnabled(true);
            mSentCaptcha.setText(R.string.verifica_code_count_down_stop);
        } else {
            mSentCaptcha.setText(getString(R.string.verifica_code_count_down, data.toString()));
            mSentCaptcha.setEnabled(false);
        }
    }
}
