/*
 * Shows the current user's credit transactions as a paged list. Each page is requested from the
 * account service with the three leading arguments null, and results go to the base class's data
 * loader, which keys rows by transaction id. The up button finishes the screen, and page start and
 * end are reported to Umeng analytics on resume and pause.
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

public class CreditsDetailActivity extends PagedRecyclerActivity<DetailTransaction> {

    private AccountService mAccountService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so requestData must not run before this line or it would find
        // no service.
        mAccountService = ServiceFactory.getAccountService();

        setEmptyText(R.string.empty_credits_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
        // Only the page and page size vary between requests; the three leading arguments are
        // always null.
        mAccountService.getDetailTransactions(null, null, null, page, pageSize, getDataLoader());
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Every menu item is reported as handled, and only home also closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.CREDIT_DETAIL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.CREDIT_DETAIL);
    }
}
