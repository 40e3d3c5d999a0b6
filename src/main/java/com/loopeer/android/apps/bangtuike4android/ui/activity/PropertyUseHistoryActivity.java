/*
 * Shows the user's property use records as a paged list built on PagedRecyclerActivity. The base
 * class calls requestData with an offset and count. The result goes to its data loader, and
 * getKeyForData uses the record id to identify each item. While the list is empty, it shows a
 * message, an icon and a button that opens the score mall. Dividers go between items but not after
 * the last one, and the home button closes the screen.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.PagedRecyclerActivity;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.PropertyUse;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.PropertyUseHistoryAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;

public class PropertyUseHistoryActivity extends PagedRecyclerActivity<PropertyUse> {
    Button btnGoMall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setEmptyText(R.string.empty_property_use_history);
        setEmptyTopDrawable(R.drawable.ic_empty);

        // Inflating with the container as parent but not attaching gives the button the
        // container's layout params; addView then attaches it once.
        btnGoMall = (Button) LayoutInflater.from(this).inflate(R.layout.btn_reload, getBtnContainerView(), false);
        btnGoMall.setText(R.string.empty_buy_property);
        getBtnContainerView().addView(btnGoMall);

        btnGoMall.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Navigator.startScoreMallActivity(PropertyUseHistoryActivity.this);
            }
        });

        getRecyclerView().addItemDecoration(new DividerItemDecorationWithDrawable(this, 1, R.drawable.divider_8dp) {
            @Override
            public boolean shouldShowDividerAt(int position, RecyclerView parent) {
                // Returning false for the last position leaves no 8dp divider below the final
                // item.
                return position != parent.getAdapter().getItemCount() - 1;
            }
        });

    }

    @Override
    protected RecyclerViewAdapter<PropertyUse> createRecyclerViewAdapter() {
        return new PropertyUseHistoryAdapter(this);
    }

    @Override
    public Object getKeyForData(PropertyUse propertyUse) {
        // The record id is the key the base class uses to identify each record across pages.
        return propertyUse.id;
    }

    @Override
    public void requestData(String offset, String count) {
        // The data loader from the base class receives the response and adds the page to the list.
        ServiceFactory.getCommonService().getProUseHistory(offset, count, getDataLoader());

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
        // true is returned for every item, so any menu selection is treated as handled here.
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

}
