/*
 * Confirms a published task and offers two property cards loaded from the server, each with a
 * button that either uses an owned card or opens its goods page. requestData fetches the card
 * list, fills the two slots from its first and second entries, and records in canUse1/canUse2
 * whether each is owned. onClick reads those flags and propertyList, so it depends on state the
 * callback sets. The request runs in onCreate and again in every onResume, so the first launch
 * sends it twice. The task id and tips from the launching intent are only used when the confirm
 * button opens the task detail screen.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.laputapp.model.TipsEntity;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Property;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

import java.util.List;

public class PublishTaskSuccessActivity extends BangTuiKeBaseActivity {
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.sdv_pro)
    SimpleDraweeView sdvPro;
    @Bind(R.id.sdv_pro2)
    SimpleDraweeView sdvPro2;
    @Bind(R.id.tv_prop_desc)
    TextView tvPropDesc;
    @Bind(R.id.tv_prop_name)
    TextView tvPropName;
    @Bind(R.id.tv_use_or_used)
    TextView tvUseOrUsed;
    @Bind(R.id.tv_prop_name2)
    TextView tvPropName2;
    @Bind(R.id.tv_use_or_used2)
    TextView tvUseOrUsed2;
    @Bind(R.id.tv_prop_desc2)
    TextView tvPropDesc2;
    private CommonService mCommonService;
    /**
     * True when the matching card has a nonzero purchaseId, meaning its button means "use" rather
     * than "buy"; false until the first successful response.
     */
    private boolean canUse1;
    private boolean canUse2;
    private String mTaskId;
    private TipsEntity mTips;

    /**
     * Null until a request succeeds; onClick skips both card buttons while it is null.
     */
    public List<Property> propertyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_success);
        mCommonService = ServiceFactory.getCommonService();
        requestData();
        // The request is asynchronous, so reading the extras after starting it is fine; the extras
        // are only needed when the confirm button is clicked.
        paresIntent();
    }

    private void paresIntent() {
        // Null if the launching intent has no "extra_id" extra.
        mTaskId = getIntent().getStringExtra("extra_id");
        mTips = (TipsEntity) getIntent().getSerializableExtra("extra_tips");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the labels and canUse flags follow the latest
        // server data.
        requestData();
    }

    private void requestData() {
        showProgressLoading("");
        mCommonService.getCanUseCards(new BaseHttpCallback<List<Property>>() {
            @Override
            public void onRequestComplete(Response<List<Property>> response) {
                super.onRequestComplete(response);
                // Skips all view updates once the activity is finishing or no response arrived.
                if (isFinishing() || response == null)
                    return;
                propertyList = response.mData;
                // Needs at least two cards in mData; with one or none, get(1) or get(0) throws
                // IndexOutOfBoundsException.
                ImageDisplayUtils.displayImage(sdvPro, response.mData.get(0).cover);
                ImageDisplayUtils.displayImage(sdvPro2, response.mData.get(1).cover);
                tvPropDesc.setText(response.mData.get(0).desc);
                tvPropDesc2.setText(response.mData.get(1).desc);
                tvPropName.setText(response.mData.get(0).title);
                tvPropName2.setText(response.mData.get(1).title);
                // purchaseId 0 marks a card not yet bought: e.g. 0 gives the buy label on the
                // primary background with canUse1 false, while 57 gives the use label on orange
                // with canUse1 true.
                if (response.mData.get(0).purchaseId == 0) {
                    tvUseOrUsed.setBackgroundResource(R.drawable.shape_rectangle_primary);
                    tvUseOrUsed.setText(R.string.btn_text_bug);
                    canUse1 = false;
                } else {
                    tvUseOrUsed.setBackgroundResource(R.drawable.shape_rectangle_orange);
                    tvUseOrUsed.setText(R.string.property_use);
                    canUse1 = true;
                }

                if (response.mData.get(1).purchaseId == 0) {
                    tvUseOrUsed2.setText(R.string.btn_text_bug);
                    tvUseOrUsed2.setBackgroundResource(R.drawable.shape_rectangle_primary);
                    canUse2 = false;
                } else {
                    tvUseOrUsed2.setText(R.string.property_use);
                    tvUseOrUsed2.setBackgroundResource(R.drawable.shape_rectangle_orange);
                    canUse2 = true;
                }
                dismissProgressLoading();
            }

            @Override
            public void onRequestFailure(Response<List<Property>> response) {
                // On failure only the loading indicator is removed; propertyList and the views
                // keep their earlier values.
                super.onRequestFailure(response);
                dismissProgressLoading();
            }
        });
    }

    @OnClick({R.id.btn_confirm, R.id.tv_use_or_used, R.id.tv_use_or_used2})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                Navigator.startTaskDetailActivity(this,mTaskId,mTips);
                // Finishing after starting the detail screen removes this screen from the back
                // stack.
                finish();
                break;
            case R.id.tv_use_or_used:
                if (propertyList == null) break;
                if (canUse1) {
                    // An owned card opens task selection with its purchaseId as a string, a
                    // remaining-time text built from useDays, hours and mins, its title and its
                    // type.
                    Navigator.startPropertyTaskSelect(this, String.valueOf(propertyList.get(0).purchaseId), getResources().getString(R.string.property_last_time, propertyList.get(0).useDays, propertyList.get(0).hours, propertyList.get(0).mins), propertyList.get(0).title,propertyList.get(0).type);
                } else {
                    // An unowned card opens the goods detail page for its id.
                    Navigator.startGoodDetailActivity(this, propertyList.get(0).id);
                }
                break;
            case R.id.tv_use_or_used2:
                if (propertyList == null) break;
                if (canUse2) {
                    // Same as the first card, using index 1 and canUse2.
                    Navigator.startPropertyTaskSelect(this, String.valueOf(propertyList.get(1).purchaseId), getResources().getString(R.string.property_last_time, propertyList.get(1).useDays, propertyList.get(1).hours, propertyList.get(1).mins), propertyList.get(1).title,propertyList.get(1).type);
                } else {
                    Navigator.startGoodDetailActivity(this, propertyList.get(1).id);
                }
                break;
        }
    }
}
