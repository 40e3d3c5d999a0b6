/*
 * Lets the user enter a recipient account for a credits transfer and look it up before moving on.
 * onCreate sets the layout, binds views, then sets up the text watcher and the account service.
 * The watcher keeps toAccount in step with the input and enables the next button only when it is
 * non-empty. A click on next checks that the target is not the user's own account, queries the
 * server, and on success opens the amount screen with the result. A click on the user's own
 * account number copies it to the clipboard.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.AccountForTransfer;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

public class TransferQueryIDActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.ll_show_and_input)
    LinearLayout llShowAndInput;
    @Bind(R.id.et_account)
    EditText account;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.tv_account_number)
    TextView tvAccountNumber;
    /**
     * Static reference to the current instance; it is set on every resume and cleared on destroy,
     * so it is null before the first resume and after destroy.
     */
    public static Activity activity;
    private AccountService mAccountService;
    /**
     * Last text seen by the watcher; it stays null until the input first changes.
     */
    private String toAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_query_id);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        initView();
        initListener();
        // The service is only used from the next-button click, so it is ready before any click can
        // arrive.
        initService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
    }

    private void initService() {
        mAccountService = ServiceFactory.getAccountService();
    }

    private void initView() {
        tvAccountNumber.setText(getResources().getString(R.string.credits_my_account,
                AccountUtils.getCurrentAccount().account));
    }

    private void initListener() {
        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field instead of the Editable argument; both hold the same text after
                // the change.
                toAccount = account.getText().toString();
                // Empty input, for example after deleting the last character, disables the button
                // again.
                if (!TextUtils.isEmpty(toAccount)) {
                    btnNext.setEnabled(true);
                }else {
                    btnNext.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_next, R.id.tv_account_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The current account is the receiver of equals, so a null toAccount gives false
                // instead of throwing.
                if (AccountUtils.getCurrentAccount().account.equals(toAccount)) {
                    Toast.makeText(this, R.string.mycredits_cant_transfer_self, Toast.LENGTH_SHORT).show();
                } else {
                    // The loading indicator is dismissed in both callbacks, so it closes whether
                    // the lookup succeeds or fails.
                    showProgressLoading("");
                    mAccountService.getAccountInfoForTransfer(toAccount, new BaseHttpCallback<AccountForTransfer>() {
                        @Override
                        public void onRequestComplete(Response<AccountForTransfer> response) {
                            // The superclass handler runs first, before the indicator is closed
                            // and the next screen opens.
                            super.onRequestComplete(response);
                            dismissProgressLoading();
                            // The looked-up account data is handed to the next screen, which takes
                            // over the transfer.
                            Navigator.startTransferCreditsCount(TransferQueryIDActivity.this, response.mData);
                        }

                        @Override
                        public void onRequestFailure(Response<AccountForTransfer> response) {
                            super.onRequestFailure(response);
                            dismissProgressLoading();
                            Toast.makeText(TransferQueryIDActivity.this, R.string.credits_queryId_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            case R.id.tv_account_number:
                try {
                    ClipboardManager cmb = (ClipboardManager) getSystemService (CLIPBOARD_SERVICE);
                    // The copied text is the bare account value, not the formatted label shown in
                    // tvAccountNumber.
                    ClipData clip = ClipData.newPlainText("text", AccountUtils.getCurrentAccount().account);
                    cmb.setPrimaryClip(clip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The toast sits outside the try, so it appears after the catch block as well.
                Toast.makeText(this, "账号已经复制到剪切板", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference on destroy stops it pointing to a finished activity.
        activity = null;
    }
}
