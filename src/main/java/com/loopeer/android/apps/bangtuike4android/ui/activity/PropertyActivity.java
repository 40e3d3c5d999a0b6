/*
 * Paged list screen built on PagedRecyclerActivity. The base class asks for pages through
 * requestData, which passes the page, the size and getDataLoader() to the common service. This
 * subclass supplies the adapter, the item key, the divider rule and the empty state, and it
 * listens on the default EventBus between onCreate and onDestroy.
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
import com.loopeer.android.apps.bangtuike4android.ui.adapter.PropertyAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;

import de.greenrobot.event.EventBus;

/**
 * Paged list of the user's property cards. A cancelled use (PropertyAdapter posts the Property)
 * reloads the list.
 */
public class PropertyActivity extends PagedRecyclerActivity<Property> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setEmptyText("暂无道具卡");
        setEmptyTopDrawable(R.drawable.ic_empty);

        getRecyclerView().addItemDecoration(new DividerItemDecorationWithDrawable(this, 1, R.drawable.divider_8dp) {
            @Override
            public boolean shouldShowDividerAt(int position, RecyclerView parent) {
                // Returns false for the last position, so no divider is drawn below the final
                // card.
                return position != parent.getAdapter().getItemCount() - 1;
            }
        });
        // Registered here and unregistered in onDestroy; without the unregister, the bus would
        // keep this finished activity reachable.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's content is ignored; any Property posted on the bus just triggers onRefresh.
     */
    public void onEvent(Property property) {
        onRefresh();
    }

    @Override
    protected RecyclerViewAdapter<Property> createRecyclerViewAdapter() {
        return new PropertyAdapter(this);
    }

    @Override
    public Object getKeyForData(Property property) {
        // The property's id is the key the base class is given to tell items apart.
        return property.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        ServiceFactory.getCommonService().getMyPropertyList(page, pageSize, getDataLoader());
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Up in the action bar just closes the screen; the handled result goes to VdsAgent before
        // returning, as on the fallback path.
        if (item.getItemId() == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
