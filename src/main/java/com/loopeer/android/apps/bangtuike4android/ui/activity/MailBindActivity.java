/*
 * Lets a user bind an email address. Typed text is cached in mMailStr on every change. A tap on
 * send checks it against the platform email pattern before calling the account service, and the
 * screen closes once the request completes.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;

public class MailBindActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.edit_mail)
    EditText editMail;
    private String mMailStr;

    private AccountService mAccountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_bind);
        // Views are bound here and released in onDestroy, before super runs.
        ButterKnife.bind(this);

        Toast toast = Toast.makeText(this, "Hello", Toast.LENGTH_LONG);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }

        init();

        getValue();
    }

    private void getValue() {

        editMail.addTextChangedListener(new TextWatchMe() {
            @Override
            public void afterTextChanged(Editable s) {
                // mMailStr stays null until the first edit, so a tap before typing fails
                // validation and shows the error toast.
                mMailStr = editMail.getText().toString();
            }
        });
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }

    @OnClick(R.id.send_mail)
    void onClick() {
        if (isValidEmail(mMailStr)) {
            // Only completion is overridden, so on failure nothing here closes the screen.
            mAccountService.bindEmail(mMailStr, new BaseHttpCallback() {
                @Override
                public void onRequestComplete(Response response) {
                    super.onRequestComplete(response);
                    showToast(response.mMsg);
                    finish();
                }
            });
        } else {
            showToast(R.string.account_bind_email_error);
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    /**
     * Adapter that leaves the first two callbacks empty, so subclasses supply only
     * afterTextChanged.
     */
    abstract class TextWatchMe implements TextWatcher {

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        public abstract void afterTextChanged(Editable s);

    }
}
