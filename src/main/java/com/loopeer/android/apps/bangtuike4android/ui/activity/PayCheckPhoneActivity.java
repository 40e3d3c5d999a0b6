/*
 * Confirms a balance payment with a verification code sent to the current account's phone, then
 * posts the payment. onCreate reads the payment details passed on from PayActivity, loads the
 * services and account, shows the masked phone number, watches the code input, and requests a code
 * at once. The pay button is enabled only while the code field has text, and the send-code text
 * shows a countdown fed through update until the stop value arrives. A successful payment opens
 * the credits or property screen for those product types and closes this screen.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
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
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.ProductType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BaseLoginOrRegisterActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

import java.util.Observable;

public class PayCheckPhoneActivity extends BaseLoginOrRegisterActivity {

    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.capture_edit)
    EditText captureEdit;
    @Bind(R.id.sent_captcha)
    TextView mSentCaptcha;
    @Bind(R.id.btn_pay)
    Button btnPay;
    private Account mAccount;
    private CommonService mCommonService;
    private String mMoney;
    private String mCredit;
    private String mProductId;
    private ProductType mProductType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_check);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        // The order matters: init sets mAccount, which initView and the getCaptcha call below
        // read.
        parseIntent();
        init();
        initView();
        initWatchText();
        // A code is requested as soon as the screen opens, using the account's phone and country.
        getCaptcha(mAccount.phone, mAccount.country);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mMoney = intent.getStringExtra("extra_money");
        mCredit = intent.getStringExtra("extra_credits_count");
        mProductId = intent.getStringExtra("extra_product_id");
        mProductType = (ProductType) intent.getSerializableExtra("extra_enum_type");
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
        mCommonService = ServiceFactory.getCommonService();
        mAccount = AccountUtils.getCurrentAccount();
    }


    private void initView() {
        // Mask the middle digits of the phone number; fall back to the full number if it is too short
        try {
            // With phone "13812345678" this shows "138****5678"; a number shorter than seven
            // characters makes substring throw, and the catch shows the number unmasked.
            tvMessage.setText(getString(R.string.balance_check_message, mAccount.phone.substring(0, 3) + "****" + mAccount.phone.substring(7)));
        } catch (Exception e) {
            tvMessage.setText(getString(R.string.balance_check_message, mAccount.phone));
        }
    }

    private void initWatchText() {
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

    /**
     * Called after every text change and after each payment request finishes, so the button
     * follows whether any code has been typed.
     */
    private void updateBtn() {
        btnPay.setEnabled(!TextUtils.isEmpty(captureEdit.getText()));
    }

    @OnClick({R.id.btn_pay, R.id.sent_captcha})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.btn_pay) {
            postPay();
        } else if (view.getId() == R.id.sent_captcha) {
            getCaptcha(mAccount.phone, mAccount.country);
        }
    }

    private void postPay() {
        // Disabled while the request runs; onFinish turns it back on if the code field still has
        // text.
        btnPay.setEnabled(false);
        // The typed code is sent with the amount, credit count, product id and product type name
        // taken from the Intent.
        mCommonService.postBalancePay(mMoney, mCredit, mProductId, mProductType.toString(), captureEdit.getText().toString(), new BaseHttpCallback() {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);

                // A MONEY product type gets no toast or navigation here and only closes the
                // screen.
                if (mProductType == ProductType.CREDIT) {
                    showToast(getString(R.string.pay_success_message_credit, mCredit));
                    Navigator.startMyCreditsActivity(PayCheckPhoneActivity.this);
                } else if (mProductType == ProductType.PRODUCT) {
                    showToast(getString(R.string.pay_success_message_product));
                    Navigator.startPropertyActivity(PayCheckPhoneActivity.this);
                }
                finish();
            }

            @Override
            public void onRequestFailure(Response response) {
                super.onRequestFailure(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                updateBtn();
            }
        });
    }

    /**
     * Receives the countdown updates: the stop value makes the send-code text tappable again, and
     * any other value is shown as the remaining count with the text disabled.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // The stop string is compared by its text, so the value delivered in data must match the
        // verifica_code_count_down_stop resource exactly.
        if (getString(R.string.verifica_code_count_down_stop).equals(data.toString())) {
            mSentCaptcha.setEnabled(true);
            mSentCaptcha.setText(R.string.verifica_code_count_down_stop);
        } else {
            mSentCaptcha.setText(getString(R.string.verifica_code_count_down, data.toString()));
            mSentCaptcha.setEnabled(false);
        }
    }
}
