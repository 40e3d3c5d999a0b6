/*
 * Lets the user pick topics from the server's list and saves them to the account. getTopicData
 * loads every topic name into the tag view and then calls getMyTopicData. That method marks as
 * selected the names that also appear in the intent's extra_label_array and copies them into the
 * working selection. Tapping a tag toggles it, and the submit button stays enabled only while
 * something is selected. Submitting sends the formatted selection as an account update and closes
 * the screen when the reply arrives.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.PersonInfoParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Topic;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.librarys.multitagview.MultiTagView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.tag_view_normal)
    MultiTagView tagViewNormal;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    private AccountService mAccountService;

    private PersonInfoParams mPersonInfoParams;

    /**
     * Topic names passed in by the caller, after StringUtils.listTrim; used only to decide the
     * initial selection.
     */
    private ArrayList<String> mMyTopicNameArrayList;

    /**
     * The live selection: toggled by doTagClick, drives the submit button, and is what onPostTopic
     * sends.
     */
    private ArrayList<String> mSelectTopics;

    private ArrayList<String> mFirstInSelectTopics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);

        mFirstInSelectTopics = new ArrayList<>();
        mSelectTopics = new ArrayList<>();
        mMyTopicNameArrayList = new ArrayList<>();

        mAccountService = ServiceFactory.getAccountService();
        mPersonInfoParams = new PersonInfoParams();
        getTopicData();
        setUpView();
    }

    private void setUpView() {
        tagViewNormal.setTagChangeListener(new MultiTagView.TagChangeListener() {
            @Override
            public void onTagClick(View view, String s) {
                doTagClick(s);
            }

            @Override
            public void onTagAdd(String s) {
            }

            @Override
            public void onTagEditChange() {
            }
        });
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Home closes the screen but still falls through to the superclass, whose return value is
        // reported and returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @OnClick({R.id.btn_submit})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_submit:
                onPostTopic();
                break;
        }
    }

    private void onPostTopic() {
        showProgressLoading("");
        // The selected names are packed into the single topic field via StringUtils.formatLabels
        // before the update request.
        mPersonInfoParams.topic = StringUtils.formatLabels(mSelectTopics);

        mAccountService.doAccountUpdate(mPersonInfoParams, new BaseHttpCallback<Account>() {

            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // For a closing screen this returns before the toast and before
                // dismissProgressLoading, so none of these run after finish.
                if (isFinishing()) return;
                showToast(response.mMsg);
                dismissProgressLoading();
                finish();
            }
        });
    }

    private void showDialogToCheckEdit() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.tag_dialog_title)
                .setNegativeButton(R.string.tag_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        finish();
                    }
                }).setPositiveButton(R.string.tag_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                saveTopic();
                finish();
            }
        }).show();
    }

    private void saveTopic() {
        Intent intent = new Intent();
        intent.putExtra("extra_label_array", mSelectTopics);
        setResult(RESULT_OK, intent);
    }

    private void doTagClick(String s) {
        // Toggles membership. From [A], tapping B gives [A, B] and then tapping A gives [B]; the
        // order follows the taps.
        if (mSelectTopics.contains(s)) {
            mSelectTopics.remove(s);
        } else {
            mSelectTopics.add(s);
        }
        // The whole list is pushed back so the tag view's highlighting matches the selection.
        tagViewNormal.setSelectedTags(mSelectTopics);
        updateBtn();
    }

    private void updateBtn() {
        btnSubmit.setEnabled(!mSelectTopics.isEmpty());
    }

    private void getTopicData() {
        mAccountService.getTopics(new BaseHttpCallback<ArrayList<Topic>>() {
            @Override
            public void onRequestComplete(Response<ArrayList<Topic>> response) {
                super.onRequestComplete(response);
                // getMyTopicData must run only after the tags are loaded, because getSelectTags
                // filters against tagViewNormal.getTags().
                tagViewNormal.updateTags(getNameList(response.mData));

                getMyTopicData();

            }
        });
    }

    private void getMyTopicData() {
        mMyTopicNameArrayList = StringUtils.listTrim(getIntent().getStringArrayListExtra("extra_label_array"));
        tagViewNormal.setSelectedTags(mMyTopicNameArrayList);
        // Both lists are cleared before refilling, so a second topics reply does not duplicate
        // entries.
        mSelectTopics.clear();
        mFirstInSelectTopics.clear();

        mSelectTopics.addAll(getSelectTags());
        mFirstInSelectTopics.addAll(getSelectTags());
        updateBtn();
    }

    /**
     * Keeps only caller-supplied names that exist among the loaded tags, in tag-view order. Intent
     * [X, A] with tags [A, B, C] gives [A]; X is dropped.
     */
    private ArrayList<String> getSelectTags() {
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> suggestionTags = tagViewNormal.getTags();
        for (String tag : suggestionTags) {
            if (mMyTopicNameArrayList.contains(tag)) {
                result.add(tag);
            }
        }
        return result;
    }

    private ArrayList<String> getNameList(List<Topic> list) {
        ArrayList<String> strList = new ArrayList<>();
        for (Topic topic : list) {
            strList.add(topic.name);
        }

        return strList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started here and ended in onPause, so each visible period counts as one MINE_TOPIC page
        // view.
        MobclickAgent.onPageStart(ActionUtils.MINE_TOPIC);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.MINE_TOPIC);
    }
}
