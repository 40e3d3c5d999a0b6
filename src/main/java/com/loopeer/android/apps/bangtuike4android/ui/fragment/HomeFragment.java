package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.laputapp.http.Response;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.model.HomeIcon;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.HomeAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskChangeEventRecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: banners, portal icons, the optional web block, then recommended tasks with topic
 * rows among them. Each refresh (the first one included) reloads banners, icons and tasks.
 */
public class HomeFragment extends TaskChangeEventPagedRecyclerFragment {
    private HomeAdapter mHomeAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The web row is shown until the server says otherwise; then the tasks are reloaded so the
        // list is rebuilt without its placeholder.
        ServiceFactory.getCommonService().getProtalDynamicLoad(new BaseHttpCallback<Boolean>() {
            @Override
            public void onRequestComplete(Response<Boolean> response) {
                super.onRequestComplete(response);
                if (!Boolean.TRUE.equals(response.mData)) {
                    mHomeAdapter.setWebView(null, false);
                    HomeFragment.super.onRefresh();
                }
            }
        });
    }

    private void getHeaders() {
        ServiceFactory.getCommonService().getCarousels(new BaseHttpCallback<List<Carousel>>() {
            @Override
            public void onRequestComplete(Response<List<Carousel>> response) {
                super.onRequestComplete(response);
                mHomeAdapter.setCarousels(response.mData);
            }
        });
        ServiceFactory.getCommonService().getProtalAcitonAndImage(new BaseHttpCallback<List<HomeIcon>>() {
            @Override
            public void onRequestComplete(Response<List<HomeIcon>> response) {
                super.onRequestComplete(response);
                mHomeAdapter.setHomeDashBoard(response.mData);
            }
        });
    }

    /**
     * A repeat tap on the home tab scrolls to the top and reloads.
     */
    public void onEvent(Carousel carousel) {
        getRecyclerView().scrollToPosition(0);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        startRefreshing();
        getHeaders();
        super.onRefresh();
    }

    @Override
    public TaskChangeEventRecyclerViewAdapter getAdapter() {
        return mHomeAdapter;
    }

    @Override
    protected RecyclerViewAdapter<SimpleTask> createRecyclerViewAdapter() {
        mHomeAdapter = new HomeAdapter(getActivity());
        return mHomeAdapter;
    }

    @Override
    public Object getKeyForData(SimpleTask data) {
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        ServiceFactory.getTaskService().getRecommendList(AccountUtils.getCurrentAccountId(), getDataLoader());
    }

    /**
     * Tags go to the adapter before the tasks, so setData leaves room for their rows.
     */
    @Override
    public void onRequestComplete(Response<ArrayList<SimpleTask>> response) {
        mHomeAdapter.setTags(response.mTags);
        super.onRequestComplete(response);
    }
}
