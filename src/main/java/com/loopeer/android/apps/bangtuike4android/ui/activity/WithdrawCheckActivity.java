/*
 * Confirms a WeChat withdrawal with an SMS captcha. onCreate reads the amount, shows it with the
 * account's WeChat avatar, nickname and a masked phone number, and requests a captcha at once.
 * Each captcha request that completes starts a 60-second countdown on the resend label, and mTimer
 * holds the one live timer so onDestroy can cancel it. The pay button tracks whether the captcha
 * field has text. Pressing it posts the withdrawal, and a successful response sends an EventBus
 * event and opens the wallet screen.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

import de.greenrobot.event.EventBus;

public class WithdrawCheckActivity extends BangTuiKeBaseActivity {

    /**
     * A tick every 1000 ms over 60000 ms gives a 60-second resend cooldown.
     */
    private final static int COUNT_DOWN_INTERVAL = 1000;
    private final static int MILLIS_IN_FUTURE = 60000;

    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.smd_wx_avatar)
    SimpleDraweeView smdWxAvatar;
    @Bind(R.id.tv_wx_name)
    TextView tvWxName;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.capture_edit)
    EditText captureEdit;
    @Bind(R.id.sent_captcha)
    TextView sentCaptcha;
    @Bind(R.id.btn_pay)
    Button btnPay;

    /**
     * The withdrawal amount as an int, displayed with a 元 suffix and sent unchanged to
     * postWithDraws.
     */
    private int inputMoney;
    private Account mAccount;
    private AccountService mAccountService;
    /**
     * Null until the first captcha request completes; it is replaced on every resend.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_check);
        ButterKnife.bind(this);
        setHomeAsFinish(true);

        // Order matters: mAccount and the service must be set before initView and getCaptcha read
        // them.
        parseIntent();
        init();
        initView();
        initWatchText();
        // An empty country falls back to "+86".
        getCaptcha(mAccount.phone,TextUtils.isEmpty(mAccount.country)?"+86":mAccount.country);
    }

    private void parseIntent() {
        // Defaults to 0 if the extra is missing.
        inputMoney = getIntent().getIntExtra("extra_money",0);
        mAccount = (Account)getIntent().getSerializableExtra("extra_tiny_account");
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
        // init runs after parseIntent, so initView and getCaptcha use this account, not the intent
        // extra.
        mAccount = AccountUtils.getCurrentAccount();
    }

    private void initView() {
        money.setText(inputMoney + "元");
        ImageDisplayUtils.displayImage(smdWxAvatar,mAccount.wechatAuth.headimgurl);
        tvWxName.setText(mAccount.wechatAuth.nickname);
        try {
            // Keeps the first three characters and everything from index 7 on, so "13812345678"
            // becomes "138****5678". A phone shorter than seven characters makes substring throw,
            // and the catch shows it unmasked.
            tvMessage.setText(getString(R.string.balance_check_message ,mAccount.phone.substring(0,3) + "****"+ mAccount.phone.substring(7)));
        }catch (Exception e){
            tvMessage.setText(getString(R.string.balance_check_message ,mAccount.phone));
        }
    }

    private void initWatchText() {
        // Only afterTextChanged acts, re-evaluating the pay button after every edit.
        captureEdit.addTextChangedListener(new TextWatcher() {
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
        // Pay is enabled exactly when the captcha field is non-empty; its content is not otherwise
        // checked.
        btnPay.setEnabled(!TextUtils.isEmpty(captureEdit.getText()));
    }

    /**
     * The countdown starts once the request completes. The response content is not checked here,
     * only whether the activity is finishing.
     */
    private void getCaptcha(String phone,String country) {
        mAccountService.getCaptcha(phone, country, new BaseHttpCallback<Account>() {

            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                if (!isFinishing()) {
                    startCountDown();
                }
            }
        });
    }

    private void startCountDown() {
        // Cancelling the previous timer keeps two countdowns from writing to the same label after
        // a resend.
        if (mTimer != null) {
            mTimer.cancel();
        }

        mTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 42700 ms remaining shows 42. The label also stays
                // disabled for the whole countdown.
                sentCaptcha.setText(millisUntilFinished / 1000 + "s后重新获取");
                sentCaptcha.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Re-enabling lets the user request a new captcha through onClick.
                sentCaptcha.setEnabled(true);
                sentCaptcha.setText("重新获取");
            }
        };
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from updating views after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @OnClick({R.id.btn_pay, R.id.sent_captcha})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to VdsAgent before dispatching on the view id.
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.btn_pay) {
            postWithDraw();
        } else if (view.getId() == R.id.sent_captcha) {
            // A resend uses the same phone and country rule as onCreate.
            getCaptcha(mAccount.phone,TextUtils.isEmpty(mAccount.country)?"+86":mAccount.country);
        }
    }

    private void postWithDraw() {
        // Sends the amount, the fixed channel "wx" and the typed captcha.
        mAccountService.postWithDraws(inputMoney, "wx",captureEdit.getText().toString(), new  BaseHttpCallback() {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
                if (response.isSuccessed()) {
                    // Posts an empty String on the default EventBus, which notifies subscribers of
                    // String events, then opens the wallet. This activity is not finished here.
                    EventBus.getDefault().post(new String());
                    Navigator.startMyWalletActivity(WithdrawCheckActivity.this);
                }
            }
        });

    }
}
