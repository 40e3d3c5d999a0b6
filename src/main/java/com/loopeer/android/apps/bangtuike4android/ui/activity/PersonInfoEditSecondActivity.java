/*
 * Second step of editing a profile, where the user fills in industry, company, career, area,
 * labels and an official account, then submits everything to the account service. One
 * `PersonInfoParams` object, read from the launching intent, is the shared state. Text watchers,
 * the industry dialog and `onActivityResult` all write into it, while `updateView` and `updateBtn`
 * read from it. `onCreate` binds views and parses the intent before `init`, because the watchers
 * installed there write into both. The industry list is fetched asynchronously at start-up, so the
 * industry picker stays inert until that request has stored a list. Submitting marks the profile's
 * initial setup complete and opens the main screen only when the server replies with the expected
 * success message.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.PersonInfoParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Industry;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoEditSecondActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.person_info_industry)
    SeparateListItem personInfoIndustry;
    @Bind(R.id.person_info_company)
    SeparateListItemEdit personInfoCompany;
    @Bind(R.id.person_info_career)
    SeparateListItemEdit personInfoCareer;
    @Bind(R.id.person_info_area)
    SeparateListItem personInfoArea;
    @Bind(R.id.person_info_label)
    SeparateListItem personInfoLabel;
    @Bind(R.id.person_info_officeaccount)
    SeparateListItemEdit personOfficialAccount;
    @Bind(R.id.btn_second)
    Button btnSecond;

    /**
     * Holds every form value for the update request; it is mutated in place and sent whole by
     * `doEventPost`.
     */
    private PersonInfoParams mPersonInfoParams;
    private AccountService mAccountService;

    /**
     * Stays null until `getIndustryList`'s callback stores a non-null list, and
     * `showSelectCityAddress` returns early while it is null.
     */
    private ArrayList<Industry> mIndustryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_edit_business);
        // Must come before `init`, because `initTextWatcher` calls `getText2()` on the bound rows.
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        // Runs before `init` and `setData` so that `mPersonInfoParams` exists before any watcher
        // or callback writes into it.
        parseIntent();
        init();
        setData();
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
        initTextWatcher();
    }

    /**
     * Each watcher copies the whole current text of its edit box into the matching params field
     * after every change and then re-evaluates the submit button. Typed fields therefore mirror
     * the boxes character by character, while industry, area and labels arrive through other
     * paths.
     */
    private void initTextWatcher() {
        personInfoCompany.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonInfoParams.company = s.toString();
                updateBtn();
            }
        });

        personOfficialAccount.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The official-account box feeds `wechat_public_account`, which `updateBtn`
                // requires to be non-empty.
                mPersonInfoParams.wechat_public_account = s.toString();
                updateBtn();
            }
        });

        personInfoCareer.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonInfoParams.career = s.toString();
                updateBtn();
            }
        });
    }

    private void setData() {
        getIndustryList();
    }

    private void parseIntent() {
        mPersonInfoParams = (PersonInfoParams) getIntent().getSerializableExtra("extra_object");
    }

    /**
     * The company and career ids reach this switch but match no case, so clicking those rows does
     * nothing here; their values change only by typing.
     */
    @OnClick({R.id.person_info_industry, R.id.person_info_company, R.id.person_info_career,
            R.id.person_info_area, R.id.person_info_label, R.id.btn_second})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.person_info_industry:
                // Passes the field as it stands, so a tap before the industry request has finished
                // shows no dialog.
                showSelectCityAddress(mIndustryList);
                break;
            case R.id.person_info_area:
                // Area and label choices are applied in `onActivityResult`, which writes them into
                // the params and refreshes the view.
                Navigator.startAreaActivity(this);
                break;
            case R.id.person_info_label:
                // The stored label string is split back into a list so the tag screen receives the
                // current labels.
                Navigator.startPersonTagActivity(this, StringUtils.stringToList(mPersonInfoParams.label));
                break;
            case R.id.btn_second:
                // The loader opened here is closed in every branch of the request callback, except
                // when the activity is already finishing.
                showProgressLoading("");
                mPersonInfoParams.initial_complete = "1";//完成并进入首页
                doEventPost();
                break;
        }
    }

    private void doEventPost() {
        // Sends the full params object; the callback decides whether to leave this screen.
        mAccountService.doAccountUpdate(mPersonInfoParams, new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // If the activity is finishing, the response is ignored entirely, including
                // dismissing the loader.
                if (!isFinishing()) {
                    if (null != response && null != response.mData) {
                        // Success is judged by comparing the server message text to a fixed
                        // phrase, not by a status code. Any other message, or a missing response
                        // or data, only hides the loader and leaves the user on this screen to
                        // retry.
                        if ("操作成功".equals(response.mMsg)){
                            dismissProgressLoading();
                            Navigator.startMainActivity(PersonInfoEditSecondActivity.this, true);
                        } else {
                            dismissProgressLoading();
                        }
                    } else {
                        dismissProgressLoading();
                    }
                }
            }
        });
    }

    /**
     * Copies the names in list order so that the dialog's row index maps back to the same list
     * position. For example, with industries [A, B, C], tapping the second row gives `which` = 1
     * and stores "B" in `industry`.
     */
    protected void showSelectCityAddress(List<Industry> industryList) {
        // the industry list may not have been loaded yet
        if (industryList == null) {
            return;
        }

        String[] industryNameArr = new String[industryList.size()];
        for (int i = 0; i < industryList.size(); ++i) {
            String industry = industryList.get(i).name;
            industryNameArr[i] = industry;
        }

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle("请选择：");
        final ArrayAdapter<String> arrayAdapter = setListArrayAdapter(industryNameArr);
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                String areaName = industryList.get(which).name;

                mPersonInfoParams.industry = areaName;
                // Refreshes every row and the button, not only the industry row, because the
                // button state depends on industry.
                updateView();
                dialog.dismiss();
            }
        });

        builderSingle.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        builderSingle.show();
    }

    /**
     * Fills an adapter of single-line text rows with the given strings in array order.
     */
    public ArrayAdapter<String> setListArrayAdapter(String[] datas) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        arrayAdapter.addAll(datas);
        return arrayAdapter;
    }

    /**
     * A response with null data leaves `mIndustryList` unchanged, so the picker stays inert until
     * a later successful load.
     */
    private void getIndustryList() {
        mAccountService.getIndustryList(new BaseHttpCallback<ArrayList<Industry>>() {
            @Override
            public void onRequestComplete(Response<ArrayList<Industry>> response) {
                super.onRequestComplete(response);
                if (!isFinishing()) {
                    if (response.mData != null) {
                        mIndustryList = response.mData;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored, and params keep their previous values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // This location result carries an object whose `displayName` becomes the area.
                case 20008:
                    CustomLocation mLocation = (CustomLocation) data.getSerializableExtra("extra_object");
                    mPersonInfoParams.area = mLocation.displayName;
                    updateView();
                    break;
                // This area result arrives as a plain string and replaces the area directly.
                case 20012:
                    String area = (String) data.getStringExtra("extra_string");
                    mPersonInfoParams.area = area;
                    updateView();
                    break;
                // The labels come back as a list; the list and its joined string are both kept in
                // params, the string being what the label row and the tag screen read.
                case 20001:
                    mPersonInfoParams.labels = (ArrayList<String>) data.getSerializableExtra("extra_label_array");
                    mPersonInfoParams.label = StringUtils.formatLabels(mPersonInfoParams.labels);
                    updateView();
                    break;
            }
        }
    }

    private void updateView() {
        personInfoIndustry.setText2(mPersonInfoParams.industry);
        personInfoCompany.setText2(mPersonInfoParams.company);
        personInfoCareer.setText2(mPersonInfoParams.career);
        personInfoArea.setText2(mPersonInfoParams.area);
        // The stored label string is passed through `formatLabel` before display rather than shown
        // raw.
        personInfoLabel.setText2(StringUtils.formatLabel(mPersonInfoParams.label));
        updateBtn();
    }

    /**
     * The button is enabled only when industry, company, career, area and official account are all
     * non-empty; labels are optional. `TextUtils.isEmpty` counts null as empty, so with all set
     * but area null the button stays disabled. Until a watcher or `updateView` first calls this,
     * the button keeps the state set in its layout.
     */
    private void updateBtn() {
        btnSecond.setEnabled(
                !TextUtils.isEmpty(mPersonInfoParams.industry)
                        && !TextUtils.isEmpty(mPersonInfoParams.company)
                        && !TextUtils.isEmpty(mPersonInfoParams.career)
                        && !TextUtils.isEmpty(mPersonInfoParams.area)
                        && !TextUtils.isEmpty(mPersonInfoParams.wechat_public_account)
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in `onPause` under the same key, so each visible
        // period is counted once.
        MobclickAgent.onPageStart(ActionUtils.SECRET_MISSION_EDIT_PERSON_INFO_SECOND);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.SECRET_MISSION_EDIT_PERSON_INFO_SECOND);
    }
}
