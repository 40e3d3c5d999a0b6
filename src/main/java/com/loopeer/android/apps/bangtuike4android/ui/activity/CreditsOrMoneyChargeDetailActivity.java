/*
 * Lists payment records of one kind, chosen by the extra_enum_type string extra, as a paged list.
 * The same string picks the title and empty-state text and is passed unchanged to the account
 * service on every page request. Rows are drawn by the credits detail adapter and keyed by
 * transaction id.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.PagedRecyclerActivity;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.CreditsDetailAdapter;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class CreditsOrMoneyChargeDetailActivity extends PagedRecyclerActivity<DetailTransaction> {


    private AccountService mAccountService;
    /**
     * Payment kind from the intent. When the extra is absent it is null, which takes the non-pay
     * branch and is sent to the server as null.
     */
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccountService = ServiceFactory.getAccountService();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        parseIntent();
    }

    private void parseIntent() {
        type = getIntent().getStringExtra("extra_enum_type");
        setEmptyTopDrawable(R.drawable.ic_empty);

        // Only the exact string pay selects the money-detail empty text and the credits-charge
        // title; any other value, null included, selects the other pair.
        if ("pay".equals(type)) {//积分充值
            setEmptyText(R.string.empty_money_detail);
            setTitle(R.string.lable_credits_charge_detail);
        } else {
            setEmptyText(R.string.empty_credits_detail);
            setTitle(R.string.lable_money_charge_detail);
        }
    }

    @Override
    protected RecyclerViewAdapter<DetailTransaction> createRecyclerViewAdapter() {
        return new CreditsDetailAdapter(this);
    }

    @Override
    public Object getKeyForData(DetailTransaction data) {
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // Every page request carries the same type, so the list holds only records of that kind.
        mAccountService.getPayments(type, page, pageSize, getDataLoader());
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports under the same analytics page name as the credit detail screen.
        MobclickAgent.onPageStart(ActionUtils.CREDIT_DETAIL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.CREDIT_DETAIL);
    }
}
