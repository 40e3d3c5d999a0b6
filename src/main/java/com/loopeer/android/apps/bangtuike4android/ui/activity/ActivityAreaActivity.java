/*
 * Shows a paged, scrolling list of activity areas. The paged base screen drives loading and calls
 * requestData with page and page-size strings. The base also uses getKeyForData to identify items
 * and fills the list through the adapter made here.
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

public class ActivityAreaActivity extends PagedRecyclerActivity<ActivityArea> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Every menu item is reported and consumed as handled, and only home closes the screen.
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    protected RecyclerViewAdapter<ActivityArea> createRecyclerViewAdapter() {
        return new ActivityAreaAdapter(this);
    }

    @Override
    public Object getKeyForData(ActivityArea data) {
        // The area's id serves as its key for the paged base.
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // The task service delivers results to the base's data loader, which feeds the list.
        ServiceFactory.getTaskService().getActivityArea(page, pageSize, getDataLoader());
    }
}
