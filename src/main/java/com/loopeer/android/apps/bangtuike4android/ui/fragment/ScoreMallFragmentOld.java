/*
 * Lists ProductOld items in a two-column staggered grid, paged through getMallProductsOld with no
 * type filter. While resumed, it listens to the app bar of a host that must be a
 * ScoreMallActivityOld and turns pull-to-refresh on only when the bar is fully expanded.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.laputapp.ui.PagedRecyclerFragment;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.ProductOld;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ScoreMallActivityOld;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ScoreMallAdapterOld;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.SpacesItemDecoration;

public class ScoreMallFragmentOld extends PagedRecyclerFragment<ProductOld> implements AppBarLayout.OnOffsetChangedListener{

    /**
     * Paired with the removal in onPause, so the listener stays attached only while the fragment
     * is resumed.
     */
    @Override
    public void onResume() {
        ((ScoreMallActivityOld)getActivity()).getAppBarLayout().addOnOffsetChangedListener(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        ((ScoreMallActivityOld)getActivity()).getAppBarLayout().removeOnOffsetChangedListener(this);
        super.onPause();
    }

    @Override
    protected RecyclerViewAdapter<ProductOld> createRecyclerViewAdapter() {
        return new ScoreMallAdapterOld(getContext());
    }

    @Override
    public Object getKeyForData(ProductOld data) {
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        ServiceFactory.getCommonService().getMallProductsOld(page, pageSize, getDataLoader());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Padding values are pixels; item spacing comes from the decoration.
        getRecyclerView().setPadding(8, 8, 8, 8);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(16));
        // Overrides the base layout manager with a two-column vertical staggered grid.
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 is the fully expanded bar; once it collapses at all, refresh is disabled
        // until it expands again.
        if (verticalOffset == 0) {
            getRefreshLayout().setEnabled(true);
        }else {
            getRefreshLayout().setEnabled(false);
        }
    }
}
