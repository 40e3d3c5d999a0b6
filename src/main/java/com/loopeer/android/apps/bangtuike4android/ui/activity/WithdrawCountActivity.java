/*
 * Lets the user pick a withdrawal amount from a server-supplied list. onCreate reads the current
 * balance and requests the list behind a progress indicator. When data arrives, initView shows the
 * withdrawable balance, fills the grid, sets the placeholder and description text, and dismisses
 * the progress. A grid tap highlights the item, records it in oldPosition and shows the required
 * amount computed from the item's money and the list's value. Confirm checks the chosen amount
 * against the balance and opens the bind screen.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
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
import com.loopeer.android.apps.bangtuike4android.model.WithdrawList;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ExchangeMoneyAdapter;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.BigDecimalUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

import java.util.ArrayList;

public class WithdrawCountActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.tv_credits_useful)
    TextView canUseMoney;
    @Bind(R.id.gv_content)
    GridView gvContent;
    @Bind(R.id.tv_real_money)
    TextView tvRealMoney;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.tv_desc)
    TextView tvDesc;

    private Account currentAccount;
    private WithdrawList mMoneyList;
    private CommonService mCommonService;
    /**
     * Balance in hundredths of the display unit: shown via intDivideHundred and compared against
     * money × 100 in onClick.
     */
    private int haveMoney;
    @Bind(R.id.tv_charge_type) TextView tvChargeType;
    /**
     * -1 means no amount selected; onClick ignores confirm until a grid item is tapped.
     */
    public int oldPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_select_money);
        ButterKnife.bind(this);
        setHomeAsFinish(true);

        init();
        requestData();
    }

    private void requestData() {
        showProgressLoading("");
        mCommonService.getWithdrawsSelectMoney( new BaseHttpCallback<WithdrawList>() {

            @Override
            public void onRequestComplete(Response<WithdrawList> response) {
                super.onRequestComplete(response);
                // A null payload leaves the screen unpopulated, and the activity is only updated
                // while it is not finishing.
                if (!isFinishing() && response.mData != null) {
                    mMoneyList = response.mData;
                    initView();
                }
            }
        });
    }

    private void setMoneyData() {
        ArrayList<String> strings = new ArrayList<>();
        if(mMoneyList != null) {
            // Turns each entry's money into a label with a 元 suffix; the grid shows them in list
            // order, matching the positions onItemClick indexes.
            for (WithdrawList.ValuesEntity item : mMoneyList.list) {
                strings.add(StringUtils.doubleToStringNoPoint(item.money) + "元");
            }
            setAdapter(strings);
        }
    }

    private void setAdapter(ArrayList<String> strings) {
        ExchangeMoneyAdapter exchangeMoneyAdapter = new ExchangeMoneyAdapter(strings, this);
        gvContent.setAdapter(exchangeMoneyAdapter);
        gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Kept in the listener between taps, paired with oldPosition, so the previous item's
            // highlight can be cleared.
            public View oldView;

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Clears the old highlight only when a different item was selected before. Tapping
                // the same item just re-selects it.
                if (position != oldPosition && oldPosition != -1) {
                    oldView.setSelected(false);
                }
                // The required amount is built from the chosen entry's money and the list's value
                // plus 1.0 using BigDecimalUtils.
                tvRealMoney.setText(Html.fromHtml(getString(R.string.withdraw_need_money,
                        BigDecimalUtils.mul(mMoneyList.list.get(position).money, BigDecimalUtils.add(mMoneyList.value,1.0)))));
                view.setSelected(true);
                oldPosition = position;
                oldView = view;
            }
        });
    }

    private void init() {
        mCommonService = ServiceFactory.getCommonService();
        currentAccount = AccountUtils.getCurrentAccount();
        haveMoney = currentAccount.money;
    }

    private void initView() {
        canUseMoney.setText(Html.fromHtml(getString(R.string.can_withdraw_count, StringUtils.intDivideHundred(haveMoney))));
        setMoneyData();
        // Shows "--" until an item is chosen.
        tvRealMoney.setText(Html.fromHtml(getString(R.string.withdraw_need_money, "--")));

        if (!TextUtils.isEmpty(mMoneyList.desc)) {
            // Turns literal backslash-n sequences from the server text into real line breaks.
            if (mMoneyList.desc.contains("\\n")) {
                tvDesc.setText(mMoneyList.desc.replace("\\n", "\n"));
            } else {
                tvDesc.setText(mMoneyList.desc);
            }
        }
        dismissProgressLoading();
    }

    @OnClick(R.id.btn_confirm)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (oldPosition == -1)
            return;
        // The cast applies to money before multiplying. For money 50.5, (int) 50.5 = 50 gives
        // 5000, so a balance of 4999 shows the insufficient-balance toast.
        if (haveMoney < (int) mMoneyList.list.get(oldPosition).money * 100) {
            showToast(R.string.balance_unenough);
        } else {
            // Passes the whole-unit amount as an int, which WithdrawCheckActivity later reads as
            // extra_money.
            Navigator.startWithdrawBindActivity(WithdrawCountActivity.this, (int)mMoneyList.list.get(oldPosition).money);
        }
    }
}
