/*
 * Shows a list of locations read through GsonUtils.getCountryCodeAll, with an index scroller
 * beside it. onCreate sets the layout, creates the empty list, configures the layout manager, then
 * loads and displays the data in one pass. createData turns each map entry into a CustomLocation,
 * hands the list to the adapter, and links the scroller and the RecyclerView to each other.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.LocationAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecoration;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.IndexScrollerRecycler;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.LocationRecyclerView;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.ScrollingLinearLayoutManager;
import com.loopeer.android.apps.bangtuike4android.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocationActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.listview)
    LocationRecyclerView mRecyclerView;

    @Bind(R.id.index_scroller)
    IndexScrollerRecycler mScroller;

    private ArrayList<CustomLocation> mCityList;
    private LocationAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupRecyclerView and getCities, which use the bound
        // views. init must run before getCities because createData appends to mCityList.
        setContentView(R.layout.activity_location);
        init();
        initToolbar();
        setupRecyclerView();
        getCities();
    }

    private void initToolbar() {
        setHomeAsFinish(true);
    }

    private void init() {
        mCityList = new ArrayList<>();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false, 200));
    }

    private void getCities() {
        // The load runs synchronously between showing and dismissing the progress indicator.
        showProgressLoading("");
        createData(GsonUtils.getCountryCodeAll(this));
        dismissProgressLoading();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The adapter is still null here only when createData received a null list; it is then
        // created but never attached to the RecyclerView.
        if (mAdapter == null)
            mAdapter = new LocationAdapter(this);
    }

    private void createData(List<Map<String, String>> cities) {
        if (null != cities) {
            // Every entry of every map becomes one unselected item, built from its key and value,
            // so maps with one and two entries give three items in iteration order.
            for (Map<String, String> city : cities) {
                for (Map.Entry<String, String> map : city.entrySet()) {
                    mCityList.add(new CustomLocation(map.getKey(), map.getValue(), false));
                }
            }
            if (mAdapter == null)
                mAdapter = new LocationAdapter(this);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 0, -1) {
                @Override
                protected boolean shouldShowDivider(View v, RecyclerView parent) {
                    return true;
                }
            });
            mAdapter.updateData(mCityList);
            mScroller.setPositionOffset(1);
            // The link goes both ways: the RecyclerView holds the scroller and the scroller holds
            // the RecyclerView.
            mRecyclerView.setScroller(mScroller);
            mScroller.setRecyclerView(mRecyclerView);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
