/*
 * Lets the user turn credits into a cash withdrawal by picking one of several options sent by the
 * server. On creation it fetches the option list from the account service, fills a grid with each
 * option's credit amount, and shows the description and the current account's transferable
 * credits. Picking a grid cell opens a confirm dialog; confirming posts that option's money and
 * credit amounts and then opens the my-credits screen. Tapping the transferable-credits text shows
 * an explanatory dialog.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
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
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.CreditList;
import com.loopeer.android.apps.bangtuike4android.model.enums.ProductType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.MoneyOrCreditAdapter;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditExchangeCrashActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.tv_charge_type)
    TextView tvChargeType;
    @Bind(R.id.gv_content)
    GridView gvContent;
    @Bind(R.id.tv_charge_desc)
    TextView tvChargeDesc;
    @Bind(R.id.tv_can_exchange_credit)
    TextView tvCanExchangeCredit;

    /**
     * Account service used both to fetch the options and to post the chosen one.
     */
    private AccountService mAccountService;
    /**
     * Options from the last fetch. Grid positions index straight into this list, so the labels
     * handed to the adapter must keep the same order.
     */
    private List<CreditList.ValuesEntity> creditList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the four views in it.
        setContentView(R.layout.activity_credit_exchange_crash);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        init();
        initData();
        setListener();

    }

    private void setListener() {
        tvCanExchangeCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Dialog with only an acknowledge button, which carries no action of its own.
                AlertDialog.Builder builder = new AlertDialog.Builder(CreditExchangeCrashActivity.this)
                        .setTitle(getString(R.string.credits_transfer_question_title))
                        .setMessage(getString(R.string.excahge_dialog_message))
                        .setPositiveButton(getString(R.string.i_know), null);
                if (!(builder instanceof AlertDialog.Builder)) {
                    builder.show();
                } else {
                    VdsAgent.showAlertDialogBuilder(builder);
                }
            }
        });
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }

    private void initData() {
        mAccountService.getRecallsList(new BaseHttpCallback<CreditList>() {
            @Override
            public void onRequestComplete(Response<CreditList> response) {
                super.onRequestComplete(response);
                // Drops the result if the screen is closing or the server sent no data, so no
                // views of a closing screen are touched.
                if (isFinishing() || response.mData == null)
                    return;
                // Kept in a field because the item click handler later reads amounts from it by
                // grid position.
                CreditExchangeCrashActivity.this.creditList = response.mData.list;
                ArrayList<String> strings = new ArrayList<>();
                // Builds one label per option in list order, the credit value formatted by
                // doubleToStringNoPoint with a fixed suffix appended.
                for (CreditList.ValuesEntity v : creditList) {
                    strings.add(StringUtils.doubleToStringNoPoint(v.credit) + "积分");
                }
                setAdapter(strings);
                tvChargeDesc.setText(response.mData.desc);
                tvChargeType.setText(R.string.exchange_credit_title);
                // Fills the string resource's placeholder with the current account's transferable
                // credits and renders its HTML markup.
                tvCanExchangeCredit.setText(Html.fromHtml(getString(R.string.can_exchange_credit
                        , AccountUtils.getCurrentAccount().creditTransferable)));
            }
        });
    }

    private void setAdapter(ArrayList<String> strings) {
        MoneyOrCreditAdapter moneyOrCreditAdapter = new MoneyOrCreditAdapter(strings, this, ProductType.CREDIT);
        // A single option gets one column so its cell takes the whole grid width; otherwise the
        // layout's column count stays.
        if (strings.size() == 1) {
            gvContent.setNumColumns(1);
        }
        gvContent.setAdapter(moneyOrCreditAdapter);
        gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The confirm text embeds the raw credit double, not the formatted label, and
                // position maps one to one into creditList.
                DialogUtils.checkConfirmDialog(CreditExchangeCrashActivity.this, "确定将" + creditList.get(position).credit + "积分提现", getString(R.string.dialog_cancel), getString(R.string.dialog_confirm),
                        new DialogUtils.DialogListener() {
                            @Override
                            public void oKBtn() {
                                // Both amounts go to the server as strings formatted by
                                // doubleToStringNoPoint, money first, then credit.
                                mAccountService.postRecalls(StringUtils.doubleToStringNoPoint(creditList.get(position).money), StringUtils.doubleToStringNoPoint(creditList.get(position).credit), new BaseHttpCallback() {
                                    @Override
                                    public void onRequestComplete(Response response) {
                                        super.onRequestComplete(response);
                                        // Opens the my-credits screen once the request completes.
                                        Navigator.startMyCreditsActivity(CreditExchangeCrashActivity.this);
                                    }
                                });
                            }
                        });
            }
        });
    }
}
