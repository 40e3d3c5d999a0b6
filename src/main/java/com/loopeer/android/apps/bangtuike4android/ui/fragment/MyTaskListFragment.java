/*
 * Shows one of three paged task lists, chosen by mMyTaskType: shared tasks from the task service,
 * or the user's own or favorited tasks from the account service. Each request clears
 * isNetworkError, and a network failure sets it. After every list update, setUpEmptyView uses that
 * flag and the type to pick the empty text, the icon, an action button and the reload button's
 * visibility. The action button opens the main or publish screen, and the reload button calls
 * onRefresh.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.MyTaskAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskChangeEventRecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;

public class MyTaskListFragment extends TaskChangeEventPagedRecyclerFragment implements View.OnClickListener {

    /**
     * Must be set through setMyTaskType before the adapter is created and data is requested; a
     * switch on a null enum throws NullPointerException.
     */
    private MyTaskType mMyTaskType;
    private MyTaskAdapter mTaskAdapter;

    /**
     * The empty-state action button currently in the container, or null if none has been added.
     */
    private AppCompatButton mMEmptyButton;
    private Button mBtnReload;
    private TaskService mTaskService;
    private AccountService mAccountService;
    private boolean isNetworkError = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inflated with the container as parent only to get layout params, then attached by hand;
        // it starts hidden.
        mBtnReload = (Button)LayoutInflater.from(getContext()).inflate(R.layout.btn_reload, getBtnContainerView(), false);
        getBtnContainerView().addView(mBtnReload);
        mBtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                MyTaskListFragment.this.onRefresh();
            }
        });
        mBtnReload.setVisibility(View.GONE);

        getRecyclerView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.default_padding), 0, 0);
        getRecyclerView().addItemDecoration(
                new DividerItemDecorationWithDrawable(getActivity(),
                        1, R.drawable.divider_8dp_with_line) {
                    // No divider after the last item
                    @Override
                    public boolean shouldShowDividerAt(int position, RecyclerView parent) {
                        if (position == parent.getAdapter().getItemCount() - 1) return false;
                        return super.shouldShowDividerAt(position, parent);
                    }

                }
        );
    }

    @Override
    protected RecyclerViewAdapter<SimpleTask> createRecyclerViewAdapter() {
        // Kept as a typed field so getAdapter can return it as a
        // TaskChangeEventRecyclerViewAdapter.
        mTaskAdapter = new MyTaskAdapter(getContext(), mMyTaskType);
        return mTaskAdapter;
    }

    @Override
    public Object getKeyForData(SimpleTask data) {
        return data.id;
    }

    @Override
    protected void updateRecyclerView() {
        // Runs after each list update so the empty view matches the outcome of the latest request.
        super.updateRecyclerView();
        setUpEmptyView();
    }

    @Override
    public void requestData(String page, String pageSize) {
        // Cleared before each request so an earlier failure does not keep the error text after a
        // later success.
        isNetworkError = false;
        mTaskService = ServiceFactory.getTaskService();
        mAccountService = ServiceFactory.getAccountService();
        // Each type maps to one endpoint, and all three feed the same data loader with the given
        // page and page size.
        switch (mMyTaskType) {
            case SHARE:
                mTaskService.getTaskShared(page, pageSize, getDataLoader());
                break;
            case MINE:
                mAccountService.getTasks(page, pageSize, getDataLoader());
                break;
            case FAVOR:
                mAccountService.getTaskFavorited(page, pageSize, getDataLoader());
                break;
        }
    }

    @Override
    public void onRequestNetworkError() {
        super.onRequestNetworkError();
        isNetworkError = true;
    }

    protected void setUpEmptyView() {
        switch (mMyTaskType) {
            case SHARE:
                setEmptyText(isNetworkError ? R.string.network_error : R.string.empty_shared_task);
                addEmptyBtn(R.string.account_empty_start_share);
                break;
            case MINE:
                setEmptyText(isNetworkError ? R.string.network_error : R.string.empty_my_task);
                addEmptyBtn(R.string.account_empty_publish_task);
                break;
            // FAVOR sets only the text and adds no action button.
            case FAVOR:
                setEmptyText(isNetworkError ? R.string.network_error : R.string.empty_favor_task);
                break;
            default:
        }
        // The icon follows the same error flag as the text.
        setEmptyTopDrawable(isNetworkError ? R.drawable.ic_network_error : R.drawable.ic_empty);
        // The reload button is shown only while the last request failed with a network error.
        mBtnReload.setVisibility(isNetworkError ? View.VISIBLE : View.GONE);
    }

    public void setMyTaskType(MyTaskType myTaskType) {
        mMyTaskType = myTaskType;
    }

    public MyTaskType getMyTaskType() {
        return mMyTaskType;
    }

    /**
     * Creates a new full-width button and appends it to the container, replacing any previous one.
     */
    private void addEmptyBtn(int btnString) {
        if (mMEmptyButton != null) getBtnContainerView().removeView(mMEmptyButton);
        mMEmptyButton = new AppCompatButton(getContext());
        mMEmptyButton.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mMEmptyButton.setText(btnString);
        // Clicks come back to this fragment's onClick, which checks for this exact button
        // instance.
        mMEmptyButton.setOnClickListener(this);
        getBtnContainerView().addView(mMEmptyButton);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the empty-state button is handled, and only for SHARE and MINE.
        if (v == mMEmptyButton) {
            switch (mMyTaskType) {
                case SHARE:
                    Navigator.startMainActivity(getContext(), Integer.valueOf(1));
                    break;
                case MINE:
                    Navigator.startPublishTaskActivity(getContext());
                    break;
            }
        }
    }

    @Override
    public TaskChangeEventRecyclerViewAdapter getAdapter() {
        // Null until createRecyclerViewAdapter has run.
        return mTaskAdapter;
    }
}
