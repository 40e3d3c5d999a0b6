// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.laputapp.R;
import com.laputapp.http.DataLoader;
import com.laputapp.http.Response;
import com.laputapp.ui.adapter.RecyclerViewAdapter;

import java.util.ArrayList;

/**
 * A list fragment: a RecyclerView in a SwipeRefreshLayout, a loading view and an empty view (text
 * with a top drawable, and a button container). The views are found by id in onViewCreated, so a
 * subclass may inflate its own layout carrying the same ids. Each time the view is made the
 * adapter is created, and once the host activity is ready the first page is requested; a pull or
 * onRefresh() loads the first page again, and each answer hands the whole list to the adapter.
 */
public abstract class RecyclerFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ViewSwitcher mLoadingSwitcher;
    private View mEmptyView;
    private TextView mEmptyText;
    private ViewGroup mBtnContainer;
    private RecyclerViewAdapter<T> mAdapter;

    private final DataLoader<T> mDataLoader = new DataLoader<T>() {
        @Override
        protected void requestData(String page, String pageSize) {
            RecyclerFragment.this.requestData(page, pageSize);
        }

        @Override
        protected Object getKeyForData(T data) {
            return RecyclerFragment.this.getKeyForData(data);
        }

        // An answer that arrives after the view is gone only updates the merged list.
        @Override
        public void onRequestComplete(Response<ArrayList<T>> response) {
            super.onRequestComplete(response);
            if (getView() != null) RecyclerFragment.this.onRequestComplete(response);
        }

        @Override
        public void onRequestNetworkError() {
            super.onRequestNetworkError();
            if (getView() != null) RecyclerFragment.this.onRequestNetworkError();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (getView() != null) {
                updateRecyclerView();
                stopRefreshing();
            }
        }
    };

    protected abstract RecyclerViewAdapter<T> createRecyclerViewAdapter();

    public abstract Object getKeyForData(T data);

    public abstract void requestData(String page, String pageSize);

    @Override
    protected int getFragmentLayout() {
        return R.layout.laputapp_recycler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mLoadingSwitcher = (ViewSwitcher) view.findViewById(R.id.view_loading_switcher);
        mEmptyView = view.findViewById(R.id.layout_empty);
        mEmptyText = (TextView) view.findViewById(R.id.empty_text);
        mBtnContainer = (ViewGroup) view.findViewById(R.id.empty_btn_container);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = createRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
        setupRefreshLayout();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onRefresh();
    }

    public void setupRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    public DataLoader<T> getDataLoader() {
        return mDataLoader;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public RecyclerViewAdapter<T> getAdapter() {
        return mAdapter;
    }

    public ViewGroup getBtnContainerView() {
        return mBtnContainer;
    }

    public void setEmptyText(int resId) {
        mEmptyText.setText(resId);
    }

    public void setEmptyText(String text) {
        mEmptyText.setText(text);
    }

    public void setEmptyTopDrawable(int drawableRes) {
        mEmptyText.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }

    @Override
    public void onRefresh() {
        mDataLoader.refresh();
    }

    public void startRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Hands the whole merged list to the adapter.
     */
    public void onRequestComplete(Response<ArrayList<T>> response) {
        mAdapter.setData(new ArrayList<>(mDataLoader.getData()));
    }

    public void onRequestNetworkError() {
    }

    /**
     * Shows the empty view when the list has no rows, the content otherwise.
     */
    protected void updateRecyclerView() {
        if (mAdapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

    protected RecyclerFragment showEmptyView() {
        mLoadingSwitcher.setDisplayedChild(mLoadingSwitcher.indexOfChild(mEmptyView));
        mEmptyView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Leaves the loading view and hides the empty view over the list.
     */
    protected RecyclerFragment showContentView() {
        mLoadingSwitcher.setDisplayedChild(mLoadingSwitcher.indexOfChild(mEmptyView));
        mEmptyView.setVisibility(View.GONE);
        return this;
    }
}
