/*
 * Feedback screen where the user types into one box. The toolbar submit item is enabled only while
 * the box is non-empty. Submitting sends the text with the current account's phone, then shows the
 * server's message and closes. Leaving with unsent text, by back or by the home arrow, first asks
 * for confirmation. onResume and onPause pair MobclickAgent page-start and page-end calls under
 * the same feedback key.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;
import com.umeng.analytics.MobclickAgent;

public class FeedBackActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.edit_feedback_content)
    EditText etFeedback;

    private AccountService mAccountService;

    /**
     * Null until onCreateOptionsMenu runs, so edits made before the menu exists must not touch it;
     * updateMenuTextColor checks for that.
     */
    private MenuItem actionSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mAccountService = ServiceFactory.getAccountService();
        setUpView();
    }

    private void setUpView() {
        // Input passes through InputLengthFilterUtils with a limit of 400.
        etFeedback.setFilters(new InputFilter[]{new InputLengthFilterUtils(400)});
        initTextWatcher();
    }

    private void initTextWatcher() {
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so deleting the last character disables submit again and
                // typing one character re-enables it.
                updateMenuTextColor(s.length());
            }
        });
    }

    /**
     * Despite its name, this only toggles whether the submit item is enabled: length 0 disables it
     * and any other length, such as 5, enables it. It does nothing before the menu exists.
     */
    private void updateMenuTextColor(int length) {
        if (actionSubmit != null) {
            actionSubmit.setEnabled(length != 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        actionSubmit = menu.findItem(R.id.action_submit);
        // The box may already hold text when the menu is built, so the enabled state is synced
        // here instead of waiting for the next edit.
        updateMenuTextColor(etFeedback.getText().length());
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the home arrow through onBackPressed so that unsent text gets the same
                // confirmation.
                onBackPressed();
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            case R.id.action_submit:
                // Sends the text as typed along with the phone of
                // AccountUtils.getCurrentAccount(). When the request completes, the callback shows
                // response.mMsg and finishes the screen.
                mAccountService.submitFeedback(etFeedback.getText().toString(),
                        AccountUtils.getCurrentAccount().phone,
                        new BaseHttpCallback() {
                            @Override
                            public void onRequestComplete(Response response) {
                                super.onRequestComplete(response);
                                showToast(response.mMsg);
                                finish();
                            }

                        });
            default:
                VdsAgent.handleClickResult(new Boolean(true));
                break;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Any non-empty text, even a single space, prompts before leaving; an empty box leaves at
        // once.
        if (etFeedback.getText().length() != 0) {
            popTipsDialog();
        } else {
            super.onBackPressed();
        }
    }

    public void popTipsDialog() {
        // Cancel has a null listener, so it only dismisses the dialog and keeps the screen. Only
        // confirm finishes the activity and drops the typed text.
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_feedback)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        finish();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the page is timed between resume and pause.
        MobclickAgent.onPageStart(ActionUtils.FEEDBACK);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.FEEDBACK);
    }
}
