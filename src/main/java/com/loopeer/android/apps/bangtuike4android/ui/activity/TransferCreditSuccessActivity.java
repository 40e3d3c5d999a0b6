/*
 * Shows the result of a credit transfer. The recipient and amount arrive as intent extras, and the
 * current account is fetched again through AccountService. Only when that response arrives are the
 * text views filled with the recipient's nickname, the account's remaining credit and the amount.
 * onCreate binds the views before parseIntent and init, because the callback writes to them. The
 * submit button closes this screen, and also TransferQueryIDActivity.activity when that is set.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.AccountForTransfer;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

public class TransferCreditSuccessActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.account_avatar)
    ImageView accountAvatar;
    @Bind(R.id.account_name)
    TextView accountName;
    @Bind(R.id.et_credits_count)
    TextView tvCreditsCount;
    @Bind(R.id.tv_credits_useful)
    TextView tvCreditsUseful;
    @Bind(R.id.ll_show_and_input)
    LinearLayout llShowAndInput;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Both values come from extras; if either is null, initView leaves all three texts unchanged.
     */
    private AccountForTransfer transferAccount;
    private String transferCount;

    /**
     * This is set only by the account-detail callback, and initView reads its credit, so initView
     * must not run before that response.
     */
    private Account mAccount;

    private AccountService mAccountService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_success);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        parseIntent();
        init();
    }

    private void parseIntent() {
        transferAccount = (AccountForTransfer) getIntent().getSerializableExtra("extra_tiny_account");
        transferCount = getIntent().getStringExtra("extra_credits_count");
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();

        mAccountService.getAccountDetail("", new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // The fetched account becomes the stored current account and is saved before the
                // views are filled, so other code reading AccountUtils sees the refreshed data.
                mAccount = response.mData;
                AccountUtils.setCurrentAccount(response.mData);
                AccountUtils.save();
                initView();
            }
        });

    }


    private void initView() {
        if (transferAccount != null && transferCount != null) {
            accountName.setText(getResources().getString(R.string.credits_transfer_to_success, transferAccount.nickName));
            tvCreditsUseful.setText(getResources().getString(R.string.credits_residue, mAccount.credit));
            // The typed string is shown without parsing, plus a fixed suffix; for example, an
            // extra of "10.50" appears as "10.50" and not "10.5".
            tvCreditsCount.setText(transferCount + "积分");
        }
    }

    @OnClick(R.id.btn_submit)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Closing the query screen as well means the user does not land back on it after this one
        // finishes.
        if (TransferQueryIDActivity.activity != null){
            TransferQueryIDActivity.activity.finish();
        }
        finish();
    }
}
