/*
 * Shows a paged list of tasks belonging to the user whose id and nickname arrive in the intent
 * extras, relying on the paged recycler base for loading and display. parseIntent runs before
 * setTitle because the title is formatted from the nickname.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.PagedRecyclerActivity;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskAdapter;

public class PersonTaskActivity extends PagedRecyclerActivity<SimpleTask> {

    private String userId;
    private String nickName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBar();
        parseIntent();
        setUpRecycleItem();
        setTitle(getString(R.string.person_info_title, nickName));
    }

    private void setUpRecycleItem() {
        setEmptyText(R.string.empty_person_task);
    }

    private void parseIntent() {
        // A missing extra leaves the field null; a null nickname is formatted into the title as
        // the text "null".
        userId = getIntent().getStringExtra("extra_id");
        nickName = getIntent().getStringExtra("extra_title");
    }

    private void setupBar() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Every menu item is reported as handled; only the home arrow finishes the activity.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    protected RecyclerViewAdapter<SimpleTask> createRecyclerViewAdapter() {
        return new TaskAdapter(this);
    }

    @Override
    public Object getKeyForData(SimpleTask data) {
        // The task id is the key the paged base uses to tell items apart.
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // Page and page size arrive from the base as strings; the reply goes to the base's data
        // loader.
        ServiceFactory.getAccountService().getPersonTask(userId, page, pageSize, getDataLoader());
    }
}
