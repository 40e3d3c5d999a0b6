/*
 * Pages SimpleTask items for one integer tag through the task service and shows them with row
 * dividers. After each completed response, the response's cover is also handed to the adapter.
 * setTagId returns the fragment so it can be chained while creating it, and it must run before
 * loading because requestData sends the tag as a string.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.laputapp.http.Response;
import com.laputapp.ui.PagedRecyclerFragment;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.SubjectTaskAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SubjectTaskFragment extends PagedRecyclerFragment<SimpleTask> {
    private int tagId;
    private SubjectTaskAdapter mSubjectTaskAdapter;

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        // Kept in a field so onRequestComplete can pass the cover to the same adapter.
        mSubjectTaskAdapter = new SubjectTaskAdapter(getContext());
        return mSubjectTaskAdapter;
    }

    @Override
    public void requestData(String page, String pageSize) {
        ServiceFactory.getTaskService().getSubjectTask(String.valueOf(tagId), page, pageSize, getDataLoader());
    }

    @Override
    public void onRequestComplete(Response<ArrayList<SimpleTask>> response) {
        super.onRequestComplete(response);
        // Runs after the base handling on every completed page, so the adapter always holds the
        // latest response's cover.
        mSubjectTaskAdapter.setCover(response.cover);
    }

    @Override
    public Object getKeyForData(SimpleTask data) {
        return data.id;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A 32-pixel top inset above the first row.
        getRecyclerView().setPadding(0, 32, 0, 0);
        setUpRecycleItem();
        setEmptyText(R.string.empty_notif_event);
    }

    private void setUpRecycleItem() {
        getRecyclerView().addItemDecoration(new DividerItemDecorationWithDrawable(
                getContext(), 1, R.drawable.divider_8dp_with_line){
            @Override
            public boolean shouldShowDividerAt(int position, RecyclerView parent) {
                // Unlike the parent rule, this draws a divider after every row except the last;
                // with 3 items, positions 0 and 1 get one.
                return position != parent.getAdapter().getItemCount() - 1;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.MESSAGE_SYSTEM_NOTIFICATION);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.MESSAGE_SYSTEM_NOTIFICATION);
    }

    /**
     * Returns this so a caller can create, configure and use the fragment in one expression.
     */
    public Fragment setTagId(int tagId) {
        this.tagId = tagId;
        return this;
    }
}
