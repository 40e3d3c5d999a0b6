/*
 * Shows daily items from the account service in a recycler view with drawable dividers between
 * rows. Rows are keyed by title, so two items with the same title share one key. Once the screen
 * has been stopped, every later resume reloads and redraws the list.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.RecyclerBaseActivity;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.Daily;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.DailyAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;

public class DailyActivity extends RecyclerBaseActivity<Daily> {

    /**
     * Becomes true on the first onStop and is never reset, so every resume after that reloads; the
     * first resume after creation does not.
     */
    private boolean flag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar may be absent, so the up button is only enabled when one exists.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getRecyclerView().addItemDecoration(
                new DividerItemDecorationWithDrawable(this, 1,
                        R.drawable.divider_8dp_with_line) {
                    @Override
                    public boolean shouldShowDividerAt(int position, RecyclerView parent) {
                        // Skips the divider after the last row: with 5 items, positions 0 to 3 get
                        // one and position 4 does not.
                        return position != parent.getAdapter().getItemCount() - 1;
                    }
                });
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    protected RecyclerViewAdapter<Daily> createRecyclerViewAdapter() {
        return new DailyAdapter(this);
    }

    @Override
    public Object getKeyForData(Daily data) {
        return data.title;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // Ignores page and page size, so the whole list comes from one request.
        ServiceFactory.getAccountService().getDailies(getDataLoader());
    }

    @Override
    protected void onStop() {
        super.onStop();
        flag = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (flag) {
            // Shows the refresh indicator, reloads, redraws the list and hides the indicator, all
            // on this call.
            startRefreshing();
            onRefresh();
            updateRecyclerView();
            stopRefreshing();
        }
    }
}
