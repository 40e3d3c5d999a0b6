/*
 * Lets the user pick Alipay, WeChat or account balance to pay an amount passed in through the
 * Intent, shows the amount to pay, and starts the payment. parseIntent reads the Intent, defaults
 * to Alipay, and for non-MONEY products shows the stored balance and requests a balance discount;
 * that discount gates the balance option. onClick changes payType and refreshes the indicators and
 * amount, or calls postPay. Alipay and WeChat go through a server call whose charge object is
 * passed to Pingpp.createPayment, and the outcome comes back in onActivityResult. Balance payment
 * is handed to PayCheckPhoneActivity after a balance check.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.loopeer.android.apps.bangtuike4android.model.BalanceDiscount;
import com.loopeer.android.apps.bangtuike4android.model.Ch;
import com.loopeer.android.apps.bangtuike4android.model.enums.PayMethodType;
import com.loopeer.android.apps.bangtuike4android.model.enums.ProductType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.BigDecimalUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.pingplusplus.android.Pingpp;

public class PayActivity extends BangTuiKeBaseActivity implements View.OnClickListener {
    @Bind(R.id.balance_container)
    LinearLayout mBalanceContainer;
    @Bind(R.id.wechat_container)
    LinearLayout mWechatContainer;
    @Bind(R.id.alipay_container)
    LinearLayout mAlipayContainer;
    @Bind(R.id.balance_selected)
    ImageView mBalanceSelectedView;
    @Bind(R.id.alipay_selected)
    ImageView mAlipaySelectedView;
    @Bind(R.id.wechat_selected)
    ImageView mWechatSelectedView;
    @Bind(R.id.bt_pay)
    Button pay;
    /**
     * Amount as a string from the Intent; it is shown as is and parsed with Double.parseDouble for
     * the discount and balance comparisons.
     */
    private String mMoney;
    private String mCredit;
    private PayMethodType payType;
    private String mProductId;
    @Bind(R.id.balance)
    TextView mBalance;
    /**
     * Balance string from StringUtils.intDivideHundred on the account's money; only set when the
     * product type is not MONEY.
     */
    private String mYuE;
    private AccountService mAccountService;
    /**
     * Stays null until the discount request returns data, and while null the balance option cannot
     * be selected.
     */
    private BalanceDiscount balanceDiscount;
    private ProductType mProductType;
    @Bind(R.id.tv_how_much)
    TextView tvHowMuch;
    @Bind(R.id.tv_discount)
    TextView mTvDiscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        setHomeAsFinish(true);

        mAccountService = ServiceFactory.getAccountService();
        parseIntent();
    }

    private void parseIntent() {
        // The extras must hold the enum under "extra_enum_type"; mProductType.toString() is called
        // later in postPay and PayCheckPhoneActivity.
        mProductType = (ProductType) getIntent().getSerializableExtra("extra_enum_type");
        mMoney = getIntent().getStringExtra("extra_money");
        mCredit = getIntent().getStringExtra("extra_credits_count");
        mProductId = getIntent().getStringExtra("extra_product_id");

        // Alipay is the starting method, so updateView at the end of this method marks the Alipay
        // indicator.
        payType = PayMethodType.ALIPAY;

        // For a MONEY product the balance row is hidden, so no balance lookup or discount request
        // is made.
        if (mProductType == ProductType.MONEY) {
            mBalanceContainer.setVisibility(View.GONE);
        } else {
            // The loading indicator stays up until the discount request either completes or fails.
            showProgressLoading("");
            mYuE = StringUtils.intDivideHundred(AccountUtils.getCurrentAccount().money);
            mBalance.setText(Html.fromHtml(getResources().getString(R.string.balance_with_color, mYuE)));

            mAccountService.getBalanceDescCutOff(new BaseHttpCallback<BalanceDiscount>() {
                @Override
                public void onRequestComplete(Response<BalanceDiscount> response) {
                    super.onRequestComplete(response);
                    // Skips touching views once the activity is finishing, because the response
                    // can arrive after the user has left.
                    if (isFinishing()) {
                        return;
                    }
                    // Without data the discount text stays unchanged and balanceDiscount stays
                    // null, leaving the balance option unselectable.
                    if (response.mData != null) {
                        balanceDiscount = response.mData;
                        mTvDiscount.setVisibility(View.VISIBLE);
                        mTvDiscount.setText(response.mData.desc);
                    }
                    dismissProgressLoading();
                }

                @Override
                public void onRequestFailure(Response<BalanceDiscount> response) {
                    super.onRequestFailure(response);
                    dismissProgressLoading();
                }
            });
        }
        // Runs right away with the undiscounted amount; the discount request above finishes later
        // and does not change this text.
        upDateMoney();
        updateView();
    }

    /**
     * Shows the full amount from the Intent, which replaces any discounted amount shown while
     * balance was selected.
     */
    private void upDateMoney() {
        tvHowMuch.setText(Html.fromHtml(getString(R.string.how_much_pay, mMoney)));
    }

    @Override
    @OnClick({R.id.balance_container, R.id.alipay_container, R.id.wechat_container, R.id.bt_pay})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.balance_container:
                // Ignores the tap until a discount has loaded, since the discounted amount below
                // needs balanceDiscount.value.
                if (balanceDiscount == null) {
                    break;
                }
                payType = PayMethodType.BALANCE;
                // Paying from balance shows the discounted amount
                tvHowMuch.setText(Html.fromHtml(getString(R.string.how_much_pay, BigDecimalUtils.mul(Double.parseDouble(mMoney), balanceDiscount.value))));
                updateView();
                break;
            // Switching to Alipay or WeChat also resets the amount text to the undiscounted
            // mMoney.
            case R.id.alipay_container:
                payType = PayMethodType.ALIPAY;
                updateView();
                upDateMoney();
                break;
            case R.id.wechat_container:
                payType = PayMethodType.WX;
                updateView();
                upDateMoney();
                break;
            case R.id.bt_pay:
                // The button is disabled before the request so a second payment cannot start; it
                // is enabled again on failure, after the balance branch, or in onActivityResult.
                pay.setEnabled(false);
                postPay();
                break;
        }
    }

    private void postPay() {
        // Alipay and WeChat both go through the server, with payType.toString() as the channel and
        // the full undiscounted mMoney as the amount.
        if (payType == PayMethodType.ALIPAY || payType == PayMethodType.WX) {

            ServiceFactory.getCommonService()
                    .postAmountAndChannel(mMoney, mCredit, payType.toString(), mProductId, mProductType.toString(), new BaseHttpCallback<Ch>() {
                        @Override
                        public void onRequestComplete(Response<Ch> response) {
                            super.onRequestComplete(response);
                            // The charge object from the response is handed to Pingpp, whose
                            // result comes back to onActivityResult with
                            // Pingpp.REQUEST_CODE_PAYMENT.
                            Pingpp.createPayment(PayActivity.this, response.mData.ch);
                        }

                        @Override
                        public void onRequestFailure(Response<Ch> response) {
                            super.onRequestFailure(response);
                            pay.setEnabled(true);
                        }
                    });
        } else if (payType == PayMethodType.BALANCE) {
            // Compares the discounted amount with the balance: with mMoney "100", a discount value
            // of 0.9 and mYuE "50", mul(100.0, 0.9) is above 50, so the dialog shows instead of
            // going on.
            if (BigDecimalUtils.mul(Double.parseDouble(mMoney), balanceDiscount.value) > Double.valueOf(mYuE)) {
                DialogUtils.checkConfirmDialog(PayActivity.this, getString(R.string.balance_no_enough_dialog), getString(R.string.dialog_confirm), new DialogUtils.DialogListener() {
                    @Override
                    public void oKBtn() {
                    }
                });

            } else {

                // The full, undiscounted amount and the product details are passed on to
                // PayCheckPhoneActivity.
                Navigator.startPayCheckPhoneActivity(PayActivity.this, mMoney, mCredit, mProductId, mProductType);
            }
            // Runs in both balance branches, so the button is usable again after the dialog or
            // after leaving for the check screen.
            pay.setEnabled(true);
        }
    }

    /**
     * Exactly one of the three indicators is visible, the one matching payType.
     */
    private void updateView() {
        switch (payType) {
            case ALIPAY:
                mAlipaySelectedView.setVisibility(View.VISIBLE);
                mBalanceSelectedView.setVisibility(View.GONE);
                mWechatSelectedView.setVisibility(View.GONE);
                break;
            case WX:
                mAlipaySelectedView.setVisibility(View.GONE);
                mBalanceSelectedView.setVisibility(View.GONE);
                mWechatSelectedView.setVisibility(View.VISIBLE);
                break;
            case BALANCE:
                mAlipaySelectedView.setVisibility(View.GONE);
                mBalanceSelectedView.setVisibility(View.VISIBLE);
                mWechatSelectedView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the Pingpp payment screen are handled; the button is re-enabled
        // whatever the outcome.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            pay.setEnabled(true);
            if (resultCode == RESULT_OK) {
                // The "pay_result" extra tells success, cancel or anything else apart, and any
                // value other than "success" or "cancel" is reported as a failure.
                String result = data.getExtras().getString("pay_result");
                if ("success".equals(result)) {
                    if (mProductType == ProductType.CREDIT) {
                        showToast(getString(R.string.pay_success_message_credit, mCredit));
                        Navigator.startMyCreditsActivity(PayActivity.this);
                    } else if (mProductType == ProductType.MONEY) {
                        showToast(getString(R.string.pay_success_message_money, mMoney));
                        Navigator.startMyWalletActivity(PayActivity.this);
                    } else if (mProductType == ProductType.PRODUCT) {
                        showToast(getString(R.string.pay_success_message_product));
                        Navigator.startPropertyActivity(PayActivity.this);
                        // Only the PRODUCT branch closes this screen after opening the next one;
                        // the CREDIT and MONEY branches leave it on the back stack.
                        finish();
                    }
                } else if ("cancel".equals(result)) {
                    showToast(R.string.pay_cancle);
                } else {
                    showToast(R.string.pay_fail);
                }
            }
        }
        // Re-enables the button for request codes other than the payment one as well.
        pay.setEnabled(true);
    }
}
