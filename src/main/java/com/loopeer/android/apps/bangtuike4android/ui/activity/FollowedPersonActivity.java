/*
 * Paged list of the users the current account follows, shown through RankAdapter with
 * RankType.ACTIVITY and the RankAdapter.NOT_SHOW_SORT flag. The PagedRecyclerActivity base calls
 * requestData for each page, and the account service delivers results into the base's data loader.
 * getKeyForData supplies each row's id as its key. onCreate styles the list and enables the home
 * arrow, which finishes the screen.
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
import com.loopeer.android.apps.bangtuike4android.model.Rank;
import com.loopeer.android.apps.bangtuike4android.model.enums.RankType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.RankAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;

public class FollowedPersonActivity extends PagedRecyclerActivity<Rank> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpRecycleItem();
        setTitle(getString(R.string.label_followed_person));
        // The action bar may be absent, so the up arrow is enabled only when one exists.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        VdsAgent.handleClickResult(new Boolean(true));
        // Every item, not only home, is reported as handled.
        return true;
    }

    private void setUpRecycleItem() {
        // 1: vertical list orientation
        getRecyclerView().addItemDecoration(new DividerItemDecorationWithDrawable(this,
                1,
                R.drawable.divider_vertical));
        // Only top padding, taken from default_padding, separates the first row from the top edge.
        getRecyclerView().setPadding(0, getResources().getDimensionPixelOffset(R.dimen.default_padding), 0, 0);
        // The base shows this text when the followed-user list is empty.
        setEmptyText(R.string.empty_person_followed);
    }

    @Override
    protected RecyclerViewAdapter<Rank> createRecyclerViewAdapter() {
        return new RankAdapter(this, RankType.ACTIVITY, RankAdapter.NOT_SHOW_SORT);
    }

    @Override
    public Object getKeyForData(Rank data) {
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // page and pageSize are passed through exactly as the base gives them, and getDataLoader()
        // receives the response.
        ServiceFactory.getAccountService().getFollowedUserList(page, pageSize, getDataLoader());
    }
}
