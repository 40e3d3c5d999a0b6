/*
 * Shows products of one type in a two-column staggered grid, loaded page by page through
 * getProductsList with the type set by setType. While resumed, the fragment listens to the host
 * activity's app bar and allows pull-to-refresh only when that bar is fully expanded. The host
 * must be a ScoreMallActivity, because onResume and onPause cast to it.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.laputapp.ui.PagedRecyclerFragment;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ScoreMallActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ScoreMallAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.SpacesItemDecoration;

public class ScoreMallFragment extends PagedRecyclerFragment<Product> implements AppBarLayout.OnOffsetChangedListener {

    private String productType;

    /**
     * Registering here and removing in onPause keeps offset callbacks limited to the resumed
     * state.
     */
    @Override
    public void onResume() {
        ((ScoreMallActivity)getActivity()).getAppBarLayout().addOnOffsetChangedListener(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        ((ScoreMallActivity)getActivity()).getAppBarLayout().removeOnOffsetChangedListener(this);
        super.onPause();
    }

    @Override
    protected RecyclerViewAdapter<Product> createRecyclerViewAdapter() {
        return new ScoreMallAdapter(getContext());
    }

    @Override
    public Object getKeyForData(Product data) {
        return data.id;
    }

    /**
     * Must be set before the first requestData, since the type is sent with every page request.
     */
    public void setType(String type) {
        this.productType = type;
    }

    @Override
    public void requestData(String page, String pageSize) {
        ServiceFactory.getCommonService().getProductsList(productType, page, pageSize, getDataLoader());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Raw values, so these are pixels and not dp.
        getRecyclerView().setPadding(8, 8, 8, 8);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(16));
        // Replaces the layout manager set by the base class with two vertical columns.
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded; any collapse gives a nonzero offset
        // and turns refresh off, so the pull gesture does not compete with the bar.
        if (verticalOffset == 0) {
            getRefreshLayout().setEnabled(true);
        }else {
            getRefreshLayout().setEnabled(false);
        }
    }
}
