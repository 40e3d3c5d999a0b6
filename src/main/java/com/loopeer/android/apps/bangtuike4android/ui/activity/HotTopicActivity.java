/*
 * Paged list of hot-topic activity areas built on PagedRecyclerActivity. The base class calls
 * requestData with a page index and size, and this passes them to the task service with the base
 * class's data loader as the callback. Rows are drawn by ActivityAreaAdapter.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.PagedRecyclerActivity;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.ActivityArea;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ActivityAreaAdapter;

public class HotTopicActivity extends PagedRecyclerActivity<ActivityArea> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Finishes the activity on the home item; every item is reported as handled by returning true.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    protected RecyclerViewAdapter<ActivityArea> createRecyclerViewAdapter() {
        return new ActivityAreaAdapter(this);
    }

    @Override
    public Object getKeyForData(ActivityArea data) {
        return data.id;
    }

    @Override
    public void requestData(String pageIndex, String pageSize) {
        ServiceFactory.getTaskService().getHotTopic(pageIndex,pageSize,getDataLoader());
    }

}
