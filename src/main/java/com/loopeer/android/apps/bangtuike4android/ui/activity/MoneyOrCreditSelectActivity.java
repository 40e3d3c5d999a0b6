/*
 * Lets the user pick a recharge amount for either credits or money, chosen by the ProductType
 * extra. The matching preset list is requested from CommonService and shown in a grid whose last
 * cell opens a dialog for a custom amount. Tapping a preset or confirming a custom amount starts
 * the payment screen through Navigator with a price and, for credits, the credit count. Custom
 * money amounts below PROPERTY_MONEY are refused with a toast, and custom credit amounts are
 * priced with the server's ratio.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.CreditList;
import com.loopeer.android.apps.bangtuike4android.model.Money;
import com.loopeer.android.apps.bangtuike4android.model.enums.ProductType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.MoneyOrCreditAdapter;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MoneyOrCreditSelectActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.tv_charge_type)
    TextView mTvChargeType;
    @Bind(R.id.gv_content)
    GridView mGvContent;
    @Bind(R.id.tv_charge_desc)
    TextView mTvChargeDesc;
    /**
     * Only the lists for the current mode are filled: mMoneyList for money, creditList and mCredit
     * for credits; the grid click handler reads the one matching mType.
     */
    private List<Money> mMoneyList;
    private List<CreditList.ValuesEntity> creditList;
    private CreditList mCredit;
    private ProductType mType;
    private CommonService mCommonService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_credit_or_money);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        // init must run before initView, which sends the first request through mCommonService.
        init();
        parseIntent();
        initView();
    }

    private void parseIntent() {
        mType = (ProductType) getIntent().getSerializableExtra("extra_enum_type");
    }

    private void initView() {
        // Any type other than CREDIT, including a missing extra, gets the money labels and
        // request.
        if (mType == ProductType.CREDIT) {
            mTvChargeType.setText(R.string.credits_charge_desc);
            setTitle(R.string.label_credit_charge);
            requestCreditData();
        } else {
            mTvChargeType.setText(R.string.money_charge_desc);
            setTitle(R.string.label_balance_charge);
            requestMoneyData();
        }
    }

    private void requestCreditData() {
        mCommonService.getCreditMoneyList(new BaseHttpCallback<CreditList>() {
            @Override
            public void onRequestComplete(Response<CreditList> response) {
                super.onRequestComplete(response);
                // A reply after finishing or with no data is dropped, leaving the grid empty.
                if (isFinishing() || response.mData == null) return;
                mCredit = response.mData;
                mTvChargeDesc.setText(mCredit.desc);
                // mCredit is kept as well because custom amounts need its ratio.
                creditList = response.mData.values;
                setCreditData();
            }
        });
    }

    private void setCreditData() {
        ArrayList<String> strings = new ArrayList<>();
        // Labels follow the list order, so grid position i matches creditList index i; a fixed
        // label for the custom cell is appended last.
        for (CreditList.ValuesEntity v : creditList) {
            strings.add(StringUtils.doubleToStringNoPoint(v.credit) + "积分");
        }
        strings.add("其他积分金额");
        setAdapter(strings);
    }

    private void requestMoneyData() {
        mCommonService.getProductsMoneyList(new BaseHttpCallback<List<Money>>() {
            @Override
            public void onRequestComplete(Response<List<Money>> response) {
                super.onRequestComplete(response);
                if (isFinishing() || response.mData == null) return;
                mMoneyList = response.mData;
                setMoneyData();
            }
        });
    }

    private void setMoneyData() {
        ArrayList<String> strings = new ArrayList<>();
        // As with credits, label i matches mMoneyList index i and the custom cell comes last.
        for (Money m : mMoneyList) {
            strings.add("￥" + StringUtils.doubleToStringNoPoint(m.money));
        }
        strings.add("其他金额");
        setAdapter(strings);
    }

    /**
     * The last position is the custom-amount cell, and any other position indexes straight into
     * the preset list. For example, with three presets, position 3 opens the dialog and position 1
     * pays for the second preset.
     */
    private void setAdapter(final ArrayList<String> strings) {
        MoneyOrCreditAdapter moneyOrCreditAdapter = new MoneyOrCreditAdapter(strings, this, mType);
        mGvContent.setAdapter(moneyOrCreditAdapter);
        mGvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // VdsAgent reports the click to GrowingIO before the screen handles it.
                VdsAgent.onItemClick(this, parent, view, position, id);
                if (position == (strings.size() - 1)) {
                    showEditDialog(position);
                } else {
                    if (mType == ProductType.CREDIT) {
                        // Credit presets pass the preset's money as the price and its credit as
                        // the count.
                        Navigator.startPaymentActivity(MoneyOrCreditSelectActivity.this, mType,
                                StringUtils.doubleToStringNoPoint(creditList.get(position).money),
                                StringUtils.doubleToStringNoPoint(creditList.get(position).credit));
                    } else if (mType == ProductType.MONEY) {
                        // Money presets pass only the price; the credit argument is null.
                        Navigator.startPaymentActivity(MoneyOrCreditSelectActivity.this, mType,
                                StringUtils.doubleToStringNoPoint(mMoneyList.get(position).money),
                                null);
                    }
                }
            }
        });
    }

    /**
     * Smallest custom money amount accepted; it is also filled into the toast text.
     */
    private final static int PROPERTY_MONEY = 100;
    private void showEditDialog(int position) {
        final View view = View.inflate(this, R.layout.view_edittext, null);
        final EditText etRecharge = (EditText) view.findViewById(R.id.et_recharge);
        // A numeric keyboard and the four-character LengthFilter keep a digit entry at 9999 or
        // less, well inside int range for parseInt.
        etRecharge.setInputType(InputType.TYPE_CLASS_NUMBER);
        etRecharge.setFilters(new InputFilter[]{lengthfilter, new InputFilter.LengthFilter(4)});
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_please_edit)
                .setView(view)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Confirming an empty field closes the dialog without any action.
                        if (!TextUtils.isEmpty(etRecharge.getText().toString())) {
                            int rechargeAmount = Integer.parseInt(etRecharge.getText().toString());
                            if (mType == ProductType.CREDIT) {
                                // The price is the amount times mCredit.ratio, so 200 credits at a
                                // ratio of 0.5 gives 100.0 before formatting, and the typed amount
                                // is passed as the credit count.
                                Navigator.startPaymentActivity(MoneyOrCreditSelectActivity.this, mType,
                                        StringUtils.doubleToStringNoPoint(rechargeAmount * mCredit.ratio),
                                        String.valueOf(rechargeAmount));
                            } else if (mType == ProductType.MONEY) {
                                // An entry of 99 shows the toast, while 100 goes on to payment.
                                if (rechargeAmount < PROPERTY_MONEY) {
                                    showToast(getString(R.string.property_toast, PROPERTY_MONEY));
                                } else {
                                    Navigator.startPaymentActivity(MoneyOrCreditSelectActivity.this, mType,
                                            String.valueOf(rechargeAmount),
                                            null);
                                }
                            }
                        }
                    }
                }).create().show();
    }


    /**
     * Returning null from an InputFilter keeps the typed text unchanged, and every path here
     * returns null, so the input limits come from the LengthFilter set beside it.
     */
    InputFilter lengthfilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                return null;
            }
            if (".".equals(source.toString())) {
            }

            return null;
        }
    };

    private void init() {
        mCommonService = ServiceFactory.getCommonService();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the detail action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_mycredits, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // VdsAgent reports the menu selection to GrowingIO.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_detail:
                // The detail screen gets "credit" in credit mode and "pay" otherwise.
                if (ProductType.CREDIT == mType) {
                    Navigator.startCreditsOrMoneyChargeDetail(this, "credit");
                } else {
                    Navigator.startCreditsOrMoneyChargeDetail(this, "pay");
                }
                break;
        }
        // True is returned for every item, so unhandled ids are consumed as well.
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }
}
