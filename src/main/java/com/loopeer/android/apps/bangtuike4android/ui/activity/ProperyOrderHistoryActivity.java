/*
 * Shows the user's property orders as a paged list built on PagedRecyclerActivity. Each page is
 * fetched from the order history request using the base class's offset and count and delivered to
 * its data loader. Items are keyed by order id, and the screen shows a message and an icon when
 * the list is empty. Dividers go between orders but not after the last one.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.PagedRecyclerActivity;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.Property;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ProOrderAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;

public class ProperyOrderHistoryActivity extends PagedRecyclerActivity<Property> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setEmptyText(R.string.empty_person_property_order);
        setEmptyTopDrawable(R.drawable.ic_empty);

        getRecyclerView().addItemDecoration(new DividerItemDecorationWithDrawable(this, 1, R.drawable.divider_8dp) {
            @Override
            public boolean shouldShowDividerAt(int position, RecyclerView parent) {
                // Returning false at the last position leaves no divider below the final order.
                return position != parent.getAdapter().getItemCount() - 1;
            }
        });

    }

    @Override
    protected RecyclerViewAdapter<Property> createRecyclerViewAdapter() {
        return new ProOrderAdapter(this);
    }

    @Override
    public Object getKeyForData(Property property) {
        // The order id is the key that identifies each order across pages.
        return property.id;
    }

    @Override
    public void requestData(String offset, String count) {
        // The loader from the base class receives the response and fills the list.
        ServiceFactory.getCommonService().getProOrderHistory(offset, count, getDataLoader());

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        VdsAgent.handleClickResult(new Boolean(true));
        // Any menu item counts as handled; only home also closes the screen.
        return true;
    }

}
