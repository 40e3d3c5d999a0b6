/*
 * Topic-selection step: loads topic names from the account service into a multi-tag view, lets the
 * user toggle tags, and submits the chosen topics as part of the profile params passed in through
 * the intent. `mSelectTopics` is the shared selection: tag clicks change it, `updateBtn` reads it
 * and `doPostEvent` joins it into `topic`. `onCreate` parses the intent and runs `init` before
 * fetching topics, because the fetch uses the service created in `init`. Submitting sends the
 * update and opens the main screen once any response arrives.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Topic;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.librarys.multitagview.MultiTagView;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoEditThirdActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.tag_view_normal)
    MultiTagView tagViewNormal;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    private AccountService mAccountService;
    private CommonService mCommonService;

    private PersonInfoParams mPersonInfoParams;

    /**
     * The selected topic names in the order they were clicked; they are created empty in `init`,
     * so the button starts disabled once `updateBtn` runs.
     */
    private ArrayList<String> mSelectTopics;
    private ArrayList<String> mMyTopicNameArrayList;

    private Uri mLocalUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        parseIntent();
        init();
        // Must follow `init`, which creates `mAccountService`; the tags fill in asynchronously
        // when the response arrives.
        getTopicData();
        setUpView();
    }

    private void setUpView() {
        tagViewNormal.setTagChangeListener(new MultiTagView.TagChangeListener() {
            @Override
            public void onTagEditChange() {

            }

            @Override
            public void onTagAdd(String tag) {

            }

            @Override
            public void onTagClick(View mView, String tag) {
                doTagClick(tag);
            }
        });
    }

    /**
     * Toggles membership of the tag. For example, with selection [a], clicking "a" gives [] and
     * disables the button, and then clicking "b" gives [b] and enables it.
     */
    private void doTagClick(String tag) {
        if (mSelectTopics.contains(tag)) {
            mSelectTopics.remove(tag);
        } else {
            mSelectTopics.add(tag);
        }
        // The whole list is pushed to the view on every click, so the highlighted tags always
        // match `mSelectTopics` exactly.
        tagViewNormal.setSelectedTags(mSelectTopics);
        updateBtn();
    }

    private void updateBtn() {
        btnSubmit.setEnabled(
                !mSelectTopics.isEmpty()
        );
    }

    private void init() {
        // Sets the button label in code, overriding whatever text the layout gives it.
        btnSubmit.setText("完成修改");
        mSelectTopics = new ArrayList<>();
        mMyTopicNameArrayList = new ArrayList<>();
        mAccountService = ServiceFactory.getAccountService();
        mCommonService = ServiceFactory.getCommonService();
    }

    private void parseIntent() {
        mPersonInfoParams = (PersonInfoParams) getIntent().getSerializableExtra("extra_object");
    }

    @OnClick({R.id.btn_submit})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.btn_submit) {
            commitChange();
        }
    }

    private void commitChange() {
        showProgressLoading("");
        doPostEvent();
    }

    private void doPostEvent() {
        // The selection is joined into one string just before sending, so changes made after the
        // last click are never sent.
        mPersonInfoParams.topic = StringUtils.formatLabels(mSelectTopics);
        mAccountService.doAccountUpdate(mPersonInfoParams, new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                if (!isFinishing()) {
                    // Shows whatever message the server returned and then goes to the main screen
                    // on every completed response, without checking for success; only a finishing
                    // activity skips this.
                    showToast(response.mMsg);
                    dismissProgressLoading();
                    Navigator.startMainActivity(PersonInfoEditThirdActivity.this, true);
                }
            }
        });
    }

    public void getTopicData() {
        mAccountService.getTopics(new BaseHttpCallback<ArrayList<Topic>>() {
            @Override
            public void onRequestComplete(Response<ArrayList<Topic>> response) {
                super.onRequestComplete(response);
                tagViewNormal.updateTags(getNameList(response.mData));
            }
        });
    }

    /**
     * Keeps only each topic's name, in the order the server returned them.
     */
    private ArrayList<String> getNameList(List<Topic> list) {
        ArrayList<String> strList = new ArrayList<>();
        for (Topic topic : list) {
            strList.add(topic.name);
        }
        return strList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
