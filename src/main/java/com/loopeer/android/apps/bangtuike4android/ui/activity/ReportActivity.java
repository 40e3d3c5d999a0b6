/*
 * Builds the report screen on the shared recycler layout. It loads the report reasons once and
 * shows their names through ReportAdapter, which reports the latest pick or typed text through
 * onContentBack. The submit menu item maps that text back to a reason id and posts the report for
 * the task id from the intent. submit relies on mReportTypes having been set by the load callback.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.laputapp.utilities.UiUtilities;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.ReportType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ReportAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;

import java.util.ArrayList;

/**
 * Report a task (extra "taskId"): pick one of the server's reasons, or the last one and type the
 * reason, then submit.
 */
public class ReportActivity extends BangTuiKeBaseActivity implements ReportAdapter.ReportCallBack {
    private String mTaskId;
    private ArrayList<ReportType> mReportTypes;
    private ReportAdapter mAdapter;
    private String mReportContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_recycler);
        setHomeAsFinish(true);
        mTaskId = getIntent().getStringExtra("taskId");
        ((SwipeRefreshLayout) UiUtilities.getView(this, R.id.swipe_refresh_layout)).setEnabled(false);
        RecyclerView recyclerView = (RecyclerView) UiUtilities.getView(this, R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecorationWithDrawable(this, 1, R.drawable.divider_vertical));
        mAdapter = new ReportAdapter(this, this);
        recyclerView.setAdapter(mAdapter);
        showProgressLoading("");
        ServiceFactory.getCommonService().getReportType(new BaseHttpCallback<ArrayList<ReportType>>(this) {
            @Override
            public void onRequestComplete(Response<ArrayList<ReportType>> response) {
                super.onRequestComplete(response);
                mReportTypes = response.mData;
                // Only names reach the adapter, in server order, so a row's text is the only link
                // back to its ReportType.
                ArrayList<String> names = new ArrayList<>();
                for (ReportType type : mReportTypes) {
                    names.add(type.name);
                }
                mAdapter.updateData(names);
            }
        });
    }

    @Override
    public void onContentBack(String reportContent) {
        // Holds whatever the adapter last reported, either a picked reason's name or the typed
        // text; submit reads it later.
        mReportContent = reportContent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_submit) {
            submit();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * The last reason sends its id with the typed text as "other"; any other reason sends its id
     * alone.
     */
    private void submit() {
        // If nothing was picked or typed, the value is null or "", and submit stops with a toast.
        if (TextUtils.isEmpty(mReportContent)) {
            showToast("请选择或填写举报原因");
            return;
        }
        // Defaults to the last reason, the one paired with typed text.
        ReportType type = mReportTypes.get(mReportTypes.size() - 1);
        String other = mReportContent;
        // A picked row's name is matched back to its id. For example, with reasons [Spam, Fraud,
        // Other], picking "Fraud" sends Fraud's id with "" as other, while typing "fake links"
        // keeps Other with that text. With duplicate names, the last match wins.
        if (!mAdapter.isInputType()) {
            for (ReportType reportType : mReportTypes) {
                if (reportType.name.equals(mReportContent)) {
                    type = reportType;
                }
            }
            other = "";
        }
        showProgressLoading("");
        ServiceFactory.getTaskService().doReport(mTaskId, type.id, other, new BaseHttpCallback(this) {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
                // Shows the server's message, then closes the screen.
                showToast(response.mMsg);
                finish();
            }
        });
    }
}
