/*
 * Lists tasks in pages so one can be chosen for a product whose id, description, title and type
 * come from the intent and are handed to the row adapter. Its own layout replaces whatever layout
 * the base requests and supplies the title header above the list. An empty state offers a button
 * that opens task publishing, and the menu opens the property use history.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.PagedRecyclerActivity;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskSelectAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;

public class PropertySelectTaskActivity extends PagedRecyclerActivity<SimpleTask> {

    private TextView propTitle;
    private LinearLayout mEmptyView;
    private Button mEmptyBtn;
    private String productId;
    private String productDesc;
    private String productTitle;
    private Button emptyBtn;
    private TextView emptyTV;
    private String productTyep;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, because the title view lookup inside it needs the content
        // view to be in place.
        parseIntent();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Inflated against the button container to get its layout params but not attached; it is
        // added explicitly below once its button and text are set.
        mEmptyView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.empty_view,
                getBtnContainerView(), false);
        emptyBtn = (Button) mEmptyView.findViewById(R.id.empty_btn);
        emptyTV = (TextView) mEmptyView.findViewById(R.id.empty_text);
        emptyBtn.setText(R.string.empty_property_go_publishtask);
        emptyTV.setText(R.string.empty_property_select_mytask);
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Navigator.startPublishTaskActivity(PropertySelectTaskActivity.this, true);
            }
        });
        getBtnContainerView().addView(mEmptyView);
        // Returning true from shouldShowDividerAt draws the 8dp divider drawable at every
        // position.
        getRecyclerView().addItemDecoration(new DividerItemDecorationWithDrawable(this, LinearLayoutManager.VERTICAL, R.drawable.divider_8dp) {
            @Override
            public boolean shouldShowDividerAt(int position, RecyclerView parent) {
                return true;
            }
        });
    }

    /**
     * Ignores layoutResID and always installs this screen's layout through the AppCompat delegate,
     * so any setContentView call from the base ends up with this layout, which also holds
     * tv_prop_title.
     */
    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(R.layout.activity_recycler_view_property_task_select);
    }

    private void parseIntent() {
        productId = getIntent().getStringExtra("extra_product_id");
        productDesc = getIntent().getStringExtra("extra_publish_desc");
        productTitle = getIntent().getStringExtra("extra_title");
        propTitle = (TextView) findViewById(R.id.tv_prop_title);
        // The string resource takes the product title as its argument, and its markup is rendered
        // by Html.fromHtml.
        propTitle.setText(Html.fromHtml(getString(R.string.property_task_select_title, productTitle)));
        productTyep = getIntent().getStringExtra("extra_type");
    }

    @Override
    protected RecyclerViewAdapter<SimpleTask> createRecyclerViewAdapter() {
        // The adapter receives all four product fields read from the intent.
        return new TaskSelectAdapter(this, productId, productDesc, productTyep);
    }

    @Override
    public Object getKeyForData(SimpleTask data) {
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // The request carries only paging values; no product field is sent.
        ServiceFactory.getAccountService().getPopularizeTask(page, pageSize, getDataLoader());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Home finishes, the detail action opens the use history, and any other item is still
        // reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_detail:
                Navigator.startPropertyUseHistoryActivity(this);
                break;
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }
}
