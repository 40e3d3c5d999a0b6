/*
 * Shows a paged list of SimpleTask items fetched for one tag id, with a reload button that appears
 * only after a network error. The isNetworkError flag links three steps: onRequestNetworkError
 * sets it, requestData clears it before each request, and updateRecyclerView reads it to choose
 * between the error text with the button and a hidden button. setTagId must be called before
 * loading, because mTagId goes into both the request and the analytics page name used in onResume
 * and onPause.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.RecommendCargoAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskChangeEventRecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class RecommendCargoFragment extends TaskChangeEventPagedRecyclerFragment implements View.OnClickListener {
    private CommonService mCommonService;



    private boolean isNetworkError = false;
    private String mTagId;

    private RecommendCargoAdapter mTaskAdapter;

    private Button mBtnReload;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefreshButton();
    }

    private void initRefreshButton() {
        // Inflated with attachToRoot false so the button gets layout params from the container,
        // then added by hand.
        mBtnReload = (Button) LayoutInflater.from(getContext()).inflate(R.layout.btn_reload, getBtnContainerView(), false);
        getBtnContainerView().addView(mBtnReload);
        // The button reruns onRefresh, which leads back into requestData and so clears the error
        // flag before the next request.
        mBtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                onRefresh();
            }
        });
        // Hidden until updateRecyclerView finds a network error.
        mBtnReload.setVisibility(View.GONE);

        getRecyclerView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.default_padding), 0, 0);
        getRecyclerView().addItemDecoration(
                new DividerItemDecorationWithDrawable(getActivity(), 1, R.drawable.divider_8dp_with_line){
                    @Override
                    public boolean shouldShowDividerAt(int position, RecyclerView parent) {
            // Skips the divider after the last row and otherwise defers to the parent rule; with 5
            // items, only positions 0 to 3 can get a divider.
            return position != parent.getAdapter().getItemCount() - 1 && super.shouldShowDividerAt(position, parent);
        }
        });
    }

    @Override
    public void onRequestNetworkError() {
        super.onRequestNetworkError();
        // Read later by updateRecyclerView, which shows the error state only while this is true.
        this.isNetworkError = true;
    }

    @Override
    protected void updateRecyclerView() {
        super.updateRecyclerView();
        // Since requestData resets the flag, a later successful load takes the else branch and
        // hides the button again.
        if (isNetworkError) {
            setEmptyText(R.string.network_error);
            mBtnReload.setVisibility(View.VISIBLE);
        } else {
            mBtnReload.setVisibility(View.GONE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }

    @Override
    public TaskChangeEventRecyclerViewAdapter getAdapter() {
        return mTaskAdapter;
    }

    @Override
    protected RecyclerViewAdapter<SimpleTask> createRecyclerViewAdapter() {
        // The same instance is kept so getAdapter returns the adapter the list actually uses.
        mTaskAdapter = new RecommendCargoAdapter(getContext());
        return mTaskAdapter;
    }

    @Override
    public Object getKeyForData(SimpleTask data) {
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // Reset before each request so a stale error does not survive a retry.
        isNetworkError = false;
        ServiceFactory.getCommonService().getDryGood(mTagId,page,pageSize,getDataLoader());
    }

    public void setTagId(String tagId) {
        mTagId = tagId;

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is a fixed prefix plus the tag id, built the same way in onPause so the
        // start and end events match.
        MobclickAgent.onPageStart(ActionUtils.HOME_PURE_FEED.concat(mTagId));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.HOME_PURE_FEED.concat(mTagId));
    }
}
