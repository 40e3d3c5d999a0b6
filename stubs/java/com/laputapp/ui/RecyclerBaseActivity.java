// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
 * A list screen: a toolbar (the action bar) over a RecyclerView in a SwipeRefreshLayout, a
 * loading view and an empty view (text with a top drawable, and a button container). The layout
 * is set in onCreate through setContentView, so a subclass may swap in its own layout carrying
 * the same ids. After the subclass's onCreate the adapter is created and the first page is
 * requested; a pull or onRefresh() loads the first page again, and each answer hands the whole
 * list to the adapter.
 */
public abstract class RecyclerBaseActivity<T> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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
            RecyclerBaseActivity.this.requestData(page, pageSize);
        }

        @Override
        protected Object getKeyForData(T data) {
            return RecyclerBaseActivity.this.getKeyForData(data);
        }

        @Override
        public void onRequestComplete(Response<ArrayList<T>> response) {
            super.onRequestComplete(response);
            mAdapter.setData(new ArrayList<>(getData()));
        }

        @Override
        public void onFinish() {
            super.onFinish();
            updateRecyclerView();
            stopRefreshing();
        }
    };

    protected abstract RecyclerViewAdapter<T> createRecyclerViewAdapter();

    public abstract Object getKeyForData(T data);

    public abstract void requestData(String page, String pageSize);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laputapp_recycler);
        if (findViewById(R.id.toolbar) != null) {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mLoadingSwitcher = (ViewSwitcher) findViewById(R.id.view_loading_switcher);
        mEmptyView = findViewById(R.id.layout_empty);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        mBtnContainer = (ViewGroup) findViewById(R.id.empty_btn_container);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mAdapter = createRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
        onRefresh();
    }

    public DataLoader<T> getDataLoader() {
        return mDataLoader;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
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
     * Shows the empty view when the list has no rows, the content otherwise.
     */
    protected void updateRecyclerView() {
        // The loading view shows only until the first answer.
        mLoadingSwitcher.setDisplayedChild(mLoadingSwitcher.indexOfChild(mEmptyView));
        mEmptyView.setVisibility(getDataItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    int getDataItemCount() {
        return mAdapter.getItemCount();
    }
}
