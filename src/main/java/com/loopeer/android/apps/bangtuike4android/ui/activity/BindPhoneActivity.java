/*
 * Screen where the user enters a phone number and country code and checks, through checkPhone,
 * whether that number can be bound. Text changes and the location result both refresh the cached
 * phone and countryCode and then the submit button state. On submit, the reply, fromCode and the
 * wechat flag decide what happens: the verification code screen opens with or without a password
 * field, a message is shown, or a dialog asks first. The QuickLoginParams and fromCode read from
 * the Intent in onCreate are carried through to that screen, and the lifecycle and menu hooks
 * report page and cancel events to analytics.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.CheckPhone;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class BindPhoneActivity extends BangTuiKeBaseActivity {

    private QuickLoginParams quickLoginParams;

    private CustomLocation mLocation;

    /**
     * Passed to startBindPhoneCodeActivity. BindPhoneCodeActivity.showPassword() treats 1 as
     * showing the password field, so SHOW_PASSWORD asks for a password and NOSHOW_PASSWORD does
     * not.
     */
    public static int SHOW_PASSWORD = 1;
    public static int NOSHOW_PASSWORD = 2;

    /**
     * Cached copies of the inputs, filled only by getTextValue. The submit request reads these
     * rather than the views.
     */
    private String countryCode;
    private String phone;

    /**
     * Read from extra_from_code, with 1 when the extra is absent. The value 0 changes how a failed
     * checkPhone is handled, and the value is forwarded to the code screen.
     */
    private int fromCode;

    @Bind(R.id.register_country_text)
    TextView registerCountryText;
    @Bind(R.id.login_username_et)
    EditText loginUsernameEt;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    private AccountService mAccountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Views must be bound before initTextWatch attaches its watcher. parseIntent runs before
        // any click can use quickLoginParams or fromCode.
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        parseIntent();
        init();
        initTextWatch();
    }

    private void initTextWatch() {
        loginUsernameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cache is refreshed before updateBtn so that the enable check sees the text
                // just typed.
                getTextValue();
                updateBtn();
            }
        });
    }

    private void updateBtn() {
        // Enabled only when both values are non-empty. For example, a phone of "  " trims to ""
        // and keeps the button disabled; countryCode is not trimmed.
        btnSubmit.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(countryCode));
    }

    private void getTextValue() {
        countryCode = registerCountryText.getText().toString();
        phone = loginUsernameEt.getText().toString().trim();
    }

    private void parseIntent() {
        quickLoginParams = (QuickLoginParams) getIntent().getSerializableExtra("extra_quicklogin_params");
        fromCode = getIntent().getIntExtra("extra_from_code",1);
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }

    @OnClick({R.id.register_country_text, R.id.register_country_text_container, R.id.btn_submit})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both the country text and its container lead to Navigator.startLocationActivity.
        switch (v.getId()) {
            case R.id.register_country_text_container:
            case R.id.register_country_text:
                Navigator.startLocationActivity(this);
                break;
            case R.id.btn_submit:
                // phone is the trimmed value cached at the last text change, not a fresh read of
                // the field.
                mAccountService.checkPhone(phone, new BaseHttpCallback<CheckPhone>() {
                    @Override
                    public void onRequestComplete(Response<CheckPhone> response) {
                        super.onRequestComplete(response);
                        // A null response ends the callback quietly. Code 0 means the number
                        // passed the check, so a count of 1 is logged and the code screen opens
                        // with SHOW_PASSWORD.
                        if (response == null) {
                            return;
                        }
                        if (response.mCode == 0) {
                            ActionUtils.actionWithMap(BindPhoneActivity.this, ActionUtils.MINE_LOGIN_SOCIAL_LOGIN_BIND_PHONE_CODE, ActionUtils.COUNT, "1");
                            Navigator.startBindPhoneCodeActivity(BindPhoneActivity.this, quickLoginParams, SHOW_PASSWORD, phone, countryCode,fromCode);
                        }
                    }

                    @Override
                    public void onRequestFailure(Response<CheckPhone> response) {
                        // On failure with fromCode 0, only a fixed message is shown. Otherwise the
                        // reply's wechat field decides: "0" goes straight to the code screen
                        // without a password field, and any other value asks first in a dialog.
                        if (response != null) {
                            if (fromCode == 0){
                                showToast("您的手机号已经注册过，请您联系客服");
                            }else {
                                if ("0".equals(response.mData.wechat)) {
                                    ActionUtils.actionWithMap(BindPhoneActivity.this, ActionUtils.MINE_LOGIN_SOCIAL_LOGIN_BIND_PHONE_CODE, ActionUtils.COUNT, "1");
                                    showToast(R.string.dialog_login_now_message);
                                    Navigator.startBindPhoneCodeActivity(BindPhoneActivity.this, quickLoginParams, NOSHOW_PASSWORD, phone, countryCode, fromCode);
                                } else {
                                    // Only the positive button continues to the code screen; the
                                    // negative button just records the click and lets the dialog
                                    // close.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(BindPhoneActivity.this)
                                            .setMessage(R.string.dialog_login_now_message)
                                            .setPositiveButton(R.string.dialog_login_now, new DialogInterface.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public void onClick(DialogInterface dialog, int which) {
                                                    VdsAgent.onClick(this, dialog, which);
                                                    // Drop the social login credentials and continue with the phone only
                                                    quickLoginParams.accessToken = null;
                                                    quickLoginParams.unionId = null;
                                                    Navigator.startBindPhoneCodeActivity(BindPhoneActivity.this, quickLoginParams, NOSHOW_PASSWORD, phone, countryCode,fromCode);
                                                }
                                            })
                                            .setNegativeButton(R.string.dialog_login_not_now, new DialogInterface.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public void onClick(DialogInterface dialog, int which) {
                                                    VdsAgent.onClick(this, dialog, which);
                                                }
                                            });
                                    if (!(builder instanceof AlertDialog.Builder)) {
                                        builder.show();
                                    } else {
                                        VdsAgent.showAlertDialogBuilder(builder);
                                    }
                                }
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored before the request code is looked at.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 20008:
                // The chosen location's countryCode is written to the text view, then the cache
                // and the button are refreshed by hand. registerCountryText has no text watcher,
                // so setText alone would not update them.
                mLocation = (CustomLocation) data.getSerializableExtra("extra_object");
                registerCountryText.setText(mLocation.countryCode);
                getTextValue();
                updateBtn();
                break;
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);

        // Home logs a cancel event and finishes the activity, but the item is still passed to
        // super and its result reported.
        switch (item.getItemId()) {
            case android.R.id.home:
                ActionUtils.action(this, ActionUtils.MINE_LOGIN_SOCIAL_LOGIN_BIND_PHONE_CANCEL);
                finish();
                break;
        }

        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs the back key; super still handles it, so the usual back behaviour is
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActionUtils.action(this, ActionUtils.MINE_LOGIN_SOCIAL_LOGIN_BIND_PHONE_CANCEL_ANDROID);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period of the screen is reported as
        // one page view.
        MobclickAgent.onPageStart(ActionUtils.BIND_PHONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.BIND_PHONE);
    }
}
