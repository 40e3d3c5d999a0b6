/*
 * Signs a user in with a country code, a phone number and a verification code, or through WeChat
 * by way of the base class. getTextValue reads the three inputs fresh on each call; the result
 * gates the submit button, feeds the login request and supplies the phone number to the captcha,
 * register and password-login actions. A successful login either sends a user without a real
 * nickname to first-time profile editing, or saves the account and lets checkLogin open the main
 * screen or post a sticky event. The base class's countdown drives update, which locks the captcha
 * button while it runs.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BaseLoginOrRegisterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.GrowingIoUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Observable;

public class LoginPhoneActivity extends BaseLoginOrRegisterActivity implements BaseLoginOrRegisterActivity.WechatLoginListener {

    @Bind(R.id.register_country_text)
    TextView mRegisterCountryText;
    @Bind(R.id.login_username_et)
    EditText mLoginUsernameEt;
    @Bind(R.id.capture_edit)
    EditText mEditRegisterCapture;
    @Bind(R.id.sent_captcha)
    TextView mSentCaptcha;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.number_container)
    LinearLayout numberContainer;
    @Bind(R.id.code_container)
    LinearLayout codeContainer;
    private String countryCode;
    private String userName;
    private String passWord;
    private Context mContext;

    AccountService mAccountService;
    private CustomLocation mLocation;

    /**
     * Zero, which is also the default when the extra is missing, makes checkLogin open the main
     * screen. Any other value posts the sticky event instead.
     */
    private int fromTaskDetail;

    //用来记录获取验证码的次数
    private int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        // The extra is read only here, so a later onNewIntent does not change fromTaskDetail.
        parseIntent(getIntent());
        init();
        initTextWatcher();
        // Registering this screen as the listener lets a WeChat login end in onWechatLoginSuccess.
        setWechatLoginListener(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        }
    }

    private void parseIntent(Intent intent) {
        fromTaskDetail = intent.getIntExtra("extra_from_taskdetail", 0);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent. A non-empty phone extra
        // replaces the typed number, while an empty or missing one leaves the field alone.
        setIntent(intent);
        String phoneNumber = intent.getStringExtra("extra_phone");
        if (!TextUtils.isEmpty(phoneNumber)) {
            mLoginUsernameEt.setText(phoneNumber);
        }
    }

    private void init() {
        mContext = this;
        mAccountService = ServiceFactory.getAccountService();
    }


    //init EditText TextChangedListener
    private void initTextWatcher() {


        mEditRegisterCapture.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button is enabled only when the country code, the trimmed phone
                // number and the trimmed code are all non-empty. This check runs on edits to the
                // code field and uses whatever the other two fields hold at that moment.
                if (!TextUtils.isEmpty(getTextValue()[0])
                        && !TextUtils.isEmpty(getTextValue()[1])
                        && !TextUtils.isEmpty(getTextValue()[2])) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });

        // Each container's border switches to the primary stroke while its field has focus, and
        // back to grey when focus leaves.
        mLoginUsernameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    numberContainer.setBackgroundResource(R.drawable.shape_rectangle_primary_stroke_white_solid);
                } else {
                    numberContainer.setBackgroundResource(R.drawable.shape_rectangle_grey_stroke_white_solid);
                }
            }
        });
        mEditRegisterCapture.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    codeContainer.setBackgroundResource(R.drawable.shape_rectangle_primary_stroke_white_solid);
                } else {
                    codeContainer.setBackgroundResource(R.drawable.shape_rectangle_grey_stroke_white_solid);
                }
            }
        });

    }


    private void doFastLogin() {
        // Sends the country code, phone number and code, with the two remaining arguments null.
        // Each of the three getTextValue calls re-reads the fields.
        mAccountService.doFastLogin(getTextValue()[0], getTextValue()[1], getTextValue()[2], null, null, new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);

                // An empty nickname, or the fixed placeholder nickname, counts as an unfinished
                // profile. In that case the account is saved, but the user goes to profile editing
                // instead of checkLogin, and the fast-login preference is not set.
                if (TextUtils.isEmpty(response.mData.nickname) || "无名推客".equals(response.mData.nickname)) {
                    AccountUtils.setCurrentAccount(response.mData);
                    AccountUtils.save();

                    Navigator.startPersonInfoEditFirstActivity(LoginPhoneActivity.this, response.mData);
                } else {
                    PrefUtils.setPrefLoginFast(mContext, true);
                    doLoginSuccess(response.mData);
                }

                // These steps run after either branch. So the server message, the dismissal of the
                // loading indicator and the analytics attributes apply to both outcomes.
                showToast(response.mMsg);
                dismissProgressLoading();
                GrowingIoUtils.setAllCs(response.mData);
            }

            @Override
            public void onRequestFailure(Response<Account> response) {
                super.onRequestFailure(response);
                // Any failure shows the same fixed message, not the server's text.
                showToast(R.string.dialog_input_correct_username_and_password);
            }
        });
    }


    /**
     * Saving first matters, because checkLogin only navigates when AccountUtils reports a
     * logged-in user.
     */
    private void doLoginSuccess(Account account) {
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();

        checkLogin();
    }

    private void checkLogin() {
        if (AccountUtils.isLoggedIn()) {
            // 从任务详情进入时发送粘性事件，否则进入主页
            if (fromTaskDetail == 0) {
                Navigator.startMainActivity(this, true);
            } else {
                Carousel carouse = new Carousel();
                // Because the event is sticky, it stays stored, and subscribers that register
                // later, after this screen has finished, still receive it.
                EventBus.getDefault().postSticky(carouse);
            }

            finish();
        }
        finish();
    }

    /**
     * Returns the country code, trimmed phone number and trimmed code at indexes 0, 1 and 2; every
     * caller relies on that order. The country code is not trimmed. For a phone field holding '
     * 12345 ', index 1 is '12345'. The values are also kept in the three fields.
     */
    private String[] getTextValue() {
        countryCode = mRegisterCountryText.getText().toString();
        userName = mLoginUsernameEt.getText().toString().trim();
        passWord = mEditRegisterCapture.getText().toString().trim();
        return new String[]{countryCode, userName, passWord};
    }

    @Override
    public void update(Observable observable, Object data) {
        //刷新Button的状态
        super.update(observable, data);
        // A value equal to the stop text re-enables the button and shows that text. Any other
        // value, such as 42, is formatted into the countdown string and the button stays disabled.
        if (getString(R.string.verifica_code_count_down_stop).equals(data.toString())) {
            mSentCaptcha.setEnabled(true);
            mSentCaptcha.setText(R.string.verifica_code_count_down_stop);
        } else {
            mSentCaptcha.setText(getString(R.string.verifica_code_count_down, data.toString()));
            mSentCaptcha.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 20008 is handled. Its CustomLocation extra
        // supplies the country code shown in the field; other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20008:
                    mLocation = (CustomLocation) data.getSerializableExtra("extra_object");
                    mRegisterCountryText.setText(mLocation.countryCode);
                    break;
            }
        }
    }

    @OnClick({R.id.register_country_text_container, R.id.register_country_text, R.id.btn_submit,
            R.id.sent_captcha, R.id.third_login_wechat, R.id.login_register_login_tv,
            R.id.login_password_login_tv, R.id.tv_terms})
    @Instrumented
    public void onClick(View view) {
        // The analytics agent is notified before dispatch. The country text and its container both
        // open the location picker.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.register_country_text_container:
            case R.id.register_country_text:
                Navigator.startLocationActivity(LoginPhoneActivity.this);
                break;
            case R.id.btn_submit:
                doFastLogin();
                break;
            case R.id.sent_captcha:
                // count only grows while this instance lives, so the third tap reports '3'. The
                // code is then requested for the trimmed phone number and the country code as
                // shown.
                count++;
                ActionUtils.actionWithMap(this, ActionUtils.MINE_LOGIN_FAST_LOGIN_CODE, ActionUtils.COUNT, String.valueOf(count));
                getCaptcha(getTextValue()[1], mRegisterCountryText.getText().toString());

                break;
            case R.id.third_login_wechat:
                postWechatLogin();
                break;
            case R.id.login_register_login_tv:
                // The register and password-login screens both receive the typed phone number.
                Navigator.startRegisterActivity(this, getTextValue()[1]);
                break;
            case R.id.login_password_login_tv:
                Navigator.startLoginActivity(this, getTextValue()[1]);
                break;
            case R.id.tv_terms:
                Navigator.startUserAgreementActivity(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is recorded as one page view.
        MobclickAgent.onPageStart(ActionUtils.FAST_SIGN_UP); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.FAST_SIGN_UP);
    }

    @Override
    public void onWechatLoginSuccess(Account account) {
        // Treats a WeChat account as a completed login, without the nickname check or the
        // fast-login preference used by the phone path.
        doLoginSuccess(account);
    }
}
