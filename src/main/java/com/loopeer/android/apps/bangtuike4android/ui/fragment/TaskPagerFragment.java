/*
 * Shows one page of the task list: a paged recycler list filtered by this page's category and
 * keyword, plus a separate request for "new come" tasks that fills the adapter's new-come section.
 * The parent sets the category before adding the page, and sets the keyword through doSearch,
 * which refreshes, or through setKeyWork, which does not. Each refresh re-fetches both the
 * new-come tasks and the paged list. Paging, the data loader and the refresh state come from the
 * superclass.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.laputapp.http.Response;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskChangeEventRecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskPagerFragment extends TaskChangeEventPagedRecyclerFragment {
    private TaskService mTaskService;
    private TaskAdapter mTaskAdapter;
    private View parentView;
    /**
     * Public because the parent reads it for analytics; empty for the fixed first page.
     */
    public String mCategory;
    /**
     * Null until set by the parent, and passed to getTaskList as it stands.
     */
    private String mkeyword;
    private final String NEW_COME_TAK = "1";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first because getNewComeTask uses mTaskService.
        init();
        getNewComeTask();
    }

    private void getNewComeTask() {
        // Only the type flag and the category are set; every other filter argument is null.
        mTaskService.getFirstTaskList(NEW_COME_TAK,
                null, mCategory,null, null,null,
                null, null, null, new BaseHttpCallback<List<SimpleTask>>(){
            @Override
            public void onRequestComplete(Response<List<SimpleTask>> response) {
                super.onRequestComplete(response);
                if (response.mData != null) {
                    mTaskAdapter.setNewComeTask(response.mData);
                }
            }
        });
    }

    /**
     * Returns this so the parent can create, configure and add a page in one expression.
     */
    public TaskPagerFragment setCategory(String category) {
        this.mCategory = category;
        return this;
    }

    private void init() {
        mTaskService = ServiceFactory.getTaskService();
    }

    private void setUpRecycleItem() {
        getRecyclerView().addItemDecoration(new DividerItemDecorationWithDrawable(
                getContext(), 1, R.drawable.divider_8dp) {
            @Override
            public boolean shouldShowDividerAt(int position, RecyclerView parent) {
                // Draws a divider after every item except the last; with 5 items, positions 0 to 3
                // get one.
                return position != parent.getAdapter().getItemCount() - 1;
            }
        });
    }

    public void onEvent(Carousel c) {
        // Scrolls to the top, then refreshes both the new-come tasks and the paged list.
        getRecyclerView().scrollToPosition(0);
        startRefreshing();
        onRefresh();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public TaskChangeEventRecyclerViewAdapter getAdapter() {
        // Returns the adapter created in createRecyclerViewAdapter, and null before that call.
        return mTaskAdapter;
    }

    @Override
    protected RecyclerViewAdapter<SimpleTask> createRecyclerViewAdapter() {
        // The reference is kept so other methods can reach TaskAdapter's own setters.
        mTaskAdapter = new TaskAdapter(getActivity());
        return mTaskAdapter;
    }

    @Override
    public Object getKeyForData(SimpleTask data) {
        // Task ids are the keys the superclass uses to tell loaded items apart.
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // The page and pageSize strings come from the superclass, and results return through its
        // data loader.
        mTaskService.getTaskList(mkeyword, mCategory == null ? null : mCategory, null,
                null, null, null, page, pageSize, getDataLoader());
    }

    @Override
    public void onRequestComplete(Response<ArrayList<SimpleTask>> response) {
        super.onRequestComplete(response);
        // Each page response also updates the adapter's tags and the stored global credit flag.
        mTaskAdapter.setTags(response.mTags);
        PrefUtils.setRecommendDryGood(getContext(), response.mGlobalCreditIsShow);
    }

    @Override
    public void onRefresh() {
        // Fetches the new-come tasks before the superclass reloads the paged list from the start.
        startRefreshing();
        getNewComeTask();
        super.onRefresh();
    }

    public void doSearch(String mKeyword) {
        // Unlike setKeyWork, this refreshes at once with the new keyword.
        mkeyword = mKeyword;
        onRefresh();
    }

    public void setKeyWork(String key) {
        this.mkeyword = key;
    }
}
