/*
 * Shows a fixed list of countries to pick from while editing an address. onCreate sets the layout
 * and binds views, then builds an adapter from the bundled country data and attaches it to the
 * recycler view. The list is not refreshable: pull-to-refresh is disabled and the loading
 * indicator is dismissed at once. Back, including the toolbar home button, pops the fragment back
 * stack before closing the screen. A page view is logged from onResume to onPause.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.utilities.UiUtilities;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Country;
import com.loopeer.android.apps.bangtuike4android.model.enums.AreaType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.PersonEditSelectAddressBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.AreaAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.GsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends PersonEditSelectAddressBaseActivity {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Looked up by id in initView rather than bound, and used only to turn refreshing off.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    AreaAdapter mPointAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_recycler);
        // Views must be bound before setupRecyclerView uses mRecyclerView.
        ButterKnife.bind(this);
        setToolbar();
        initView();
        setAdapter();
        setupRecyclerView();
    }

    private void setAdapter() {
        mPointAdapter = new AreaAdapter(this, AreaType.AREA);
        mPointAdapter.updateData(initData());
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecorationWithDrawable(this, 1, R.drawable.divider_vertical));
        mRecyclerView.setAdapter(mPointAdapter);
    }

    private void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) UiUtilities.getView(this, R.id.swipe_refresh_layout);
        // With refreshing disabled, the list shows only the data built in initData.
        mSwipeRefreshLayout.setEnabled(false);
        dismissProgressLoading();
    }

    // Builds the list: a "hot" header, the hot countries, an "all" header, then the rest
    private ArrayList<Country> initData() {
        // The full list is loaded once and passed to the hot and not-hot filters, so both draw
        // from the same data.
        List<Country> mAllCountryList = GsonUtils.getAllCountry(this);
        List<Country> hotCountry = GsonUtils.getHotCountry(mAllCountryList);
        ArrayList<Country> countryList = new ArrayList<>();

        // Header rows are Country objects with only a name set. The AREA adapter has to tell them
        // apart from real countries.
        Country hurt = new Country();
        hurt.name = "热门国家";
        countryList.add(hurt);

        countryList.addAll(hotCountry);

        Country risk = new Country();
        risk.name = "全部";
        countryList.add(risk);

        // Example: with hot countries A and B and others C and D, the list is hot header, A, B,
        // all header, C, D.
        List<Country> notHotCountry = GsonUtils.getNotHotCountryList(mAllCountryList);
        countryList.addAll(notHotCountry);

        return countryList;
    }

    private void setToolbar() {
        setHomeAsFinish(true);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home) {
            // Home is routed through onBackPressed, so it pops a fragment first, the same as the
            // back key.
            onBackPressed();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Override
    public void onBackPressed() {
        // An open fragment is popped before the screen itself is closed.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same key, so each visible period counts once.
        MobclickAgent.onPageStart(ActionUtils.AREA);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.AREA);
    }
}
