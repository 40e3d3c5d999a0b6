/*
 * Lets the user enter how many credits to send to a recipient passed in the intent, then submits
 * the transfer. onCreate binds the views and gets the CommonService. It reads the recipient and
 * fills the header with the recipient's avatar and nickname and the current account's transferable
 * credit. Then it attaches the text watcher, the decimal filter and the submit listener. On
 * submit, the typed amount is parsed and compared with the transferable credit; a larger amount
 * gets only a notice, otherwise a confirmation dialog sends creditsTransfer. On completion, this
 * screen is replaced by the success screen.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.AccountForTransfer;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

public class TransferCreditsCountActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.account_avatar)
    SimpleDraweeView mAccountAvatar;
    @Bind(R.id.account_name)
    TextView mAccountName;
    @Bind(R.id.et_credits_count)
    EditText mEtCreditsCount;
    @Bind(R.id.tv_credits_useful)
    TextView mTvCreditsUseful;
    @Bind(R.id.ll_show_and_input)
    LinearLayout mLlShowAndInput;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Null when the extra is absent; initView then skips the header, but the confirmation dialog
     * and the request still read its nickName and account.
     */
    private AccountForTransfer tinyAccount;
    /**
     * Raw field text, mirrored by the watcher after each edit; null until the first edit.
     */
    private String transferCount;
    /**
     * Parsed only at click time from transferCount; this value is what the request sends.
     */
    private Float creditsValue;
    private CommonService mCommonService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_credits_count);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        initService();
        parseIntent();
        initView();
        initListener();
        setClick();
    }

    private void initService() {
        mCommonService = ServiceFactory.getCommonService();
    }

    private void parseIntent() {
        tinyAccount = (AccountForTransfer) getIntent().getSerializableExtra("extra_tiny_account");
    }

    private void initView() {
        if (tinyAccount != null) {
            ImageDisplayUtils.displayImage(mAccountAvatar, tinyAccount.avatar);
            mAccountName.setText(tinyAccount.nickName);
            mTvCreditsUseful.setText(getResources().getString(R.string.credits_canuse, AccountUtils.getCurrentAccount().creditTransferable));
        }
    }

    private void initListener() {
        mEtCreditsCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled exactly when the field is non-empty; for example, "."
                // enables it, and the click handler then fails to parse it.
                transferCount = mEtCreditsCount.getText().toString();
                if (!TextUtils.isEmpty(transferCount)) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });

        // setFilters replaces the field's filter array, so after this call lengthfilter is the
        // only filter on the field.
        mEtCreditsCount.setFilters(new InputFilter[]{lengthfilter});
    }

    private void setClick() {
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                try {
                    // Text that does not parse, such as ".", ends the click here with no dialog
                    // and no request.
                    creditsValue = Float.valueOf(transferCount);
                } catch (NumberFormatException e) {
                    return;
                }
                // Above the account's transferable credit, only a notice dialog is shown. Its listener does
                // nothing, so no request is sent.
                if (creditsValue > Float.valueOf(AccountUtils.getCurrentAccount().creditTransferable)) {
                    DialogUtils.checkConfirmDialog(TransferCreditsCountActivity.this, R.string.credits_count_more_than_canuse, 0
                            , R.string.dialog_ikonw, new DialogUtils.DialogListener() {
                            @Override
                            public void oKBtn() {

                            }
                        });
                } else {
                    // Otherwise the confirmation dialog shows the nickname and the amount as
                    // typed, rendered through Html.fromHtml; only its positive button sends the
                    // request.
                    AlertDialog.Builder abuilder = new AlertDialog.Builder(TransferCreditsCountActivity.this)
                            .setMessage(Html.fromHtml(getResources()
                                    .getString(R.string.credits_transfer_message, tinyAccount.nickName, transferCount)))
                            .setPositiveButton(Html.fromHtml(getResources().getString(R.string.credits_transfer_confirm)), new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    // The parsed float is sent with an empty third argument. The
                                    // success screen receives the typed string, so input "10.50"
                                    // is sent as 10.5 but displayed as "10.50".
                                    mCommonService.creditsTransfer(tinyAccount.account, creditsValue, "", new BaseHttpCallback<String>() {

                                        @Override
                                        public void onRequestComplete(Response<String> response) {
                                            super.onRequestComplete(response);
                                            // Finishing first removes this screen from the back
                                            // stack, so backing out of the success screen does not
                                            // return here.
                                            finish();
                                            Navigator.startTransferCreditSuccess(TransferCreditsCountActivity.this, tinyAccount, transferCount);
                                        }
                                    });
                                }
                            }).setNegativeButton(Html.fromHtml(getResources().getString(R.string.credits_transfer_cancle)), new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    // The cancel button sends nothing; the dialog's default button
                                    // handling closes it.
                                    VdsAgent.onClick(this, dialog, which);
                                }
                            });
                    if (abuilder instanceof AlertDialog.Builder) {
                        VdsAgent.showAlertDialogBuilder(abuilder);
                    } else {
                        abuilder.show();
                    }
                }

            }
        });
    }

    // Trims input that would push the decimal part past DECIMAL_DIGITS places.
    InputFilter lengthfilter = new InputFilter() {

        // Returning null accepts the edit unchanged; returning a subsequence replaces the inserted
        // text with that shorter text.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source means a deletion, and deletions are always accepted.
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            // split drops trailing empty strings, so "12." yields one part and nothing is trimmed
            // until a digit follows the dot.
            String[] splitArray = dValue.split("\\.");
            // Only insertions after the dot are checked; digits typed before it always pass.
            if (splitArray.length > 1 && dstart > dValue.indexOf(".")) {
                String dotValue = splitArray[1];
                // With DECIMAL_DIGITS 2, take dest "12.34" with "5" typed at the end: dotValue is
                // "34" and diff = 2+1-2 = 1, so the keypress is dropped. With dest "12.3", diff =
                // 0 and the digit is accepted.
                int diff = dotValue.length() + 1 - DECIMAL_DIGITS;
                if (diff > 0) {
                    // Math.max keeps the end index from dropping below start when diff exceeds the
                    // inserted length, so the result is at worst empty.
                    return source.subSequence(start, Math.max(start, end - diff));
                }
            }
            return null;
        }

    };

    private static final int DECIMAL_DIGITS = 2;

    /**
     * Shows a fixed explanation dialog; its single button has no listener, so pressing it only
     * closes the dialog.
     */
    @OnClick(R.id.question_credit_transfer)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        AlertDialog.Builder abuilder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.credits_transfer_question_title))
                .setMessage(getString(R.string.credits_transfer_question_content))
                .setPositiveButton(getString(R.string.i_know), null);
        if (abuilder instanceof AlertDialog.Builder) {
            VdsAgent.showAlertDialogBuilder(abuilder);
        } else {
            abuilder.show();
        }
    }
}
