/*
 * Shows whether the current account has WeChat bound and subscribed, and leads the user on toward
 * withdrawing the amount passed in "extra_money". updateView builds the whole state from
 * mAccounnt. With no wechatAuth, the bind button is enabled and the info row is hidden; otherwise
 * the avatar and nickname are shown. isWechatSubscription decides whether the go button continues
 * to the withdraw check or opens the WeChat screen. After the first pause, each resume fetches the
 * account again, stores it and redraws, so a binding made on another screen shows up on return.
 * The bundled QR code can be saved to external storage after the user confirms.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMSocialHelper;

import java.io.File;
import java.io.FileOutputStream;

public class WithdrawBindActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.tv_bind)
    Button tvBind;
    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;
    @Bind(R.id.tv_go)
    Button tvGo;
    @Bind(R.id.smd_wx_avatar)
    SimpleDraweeView smdWxAvatar;
    @Bind(R.id.tv_wx_name)
    TextView tvWxName;
    @Bind(R.id.wx_info_container)
    LinearLayout wxInfoContainer;

    /**
     * Current account. updateView dereferences it, so it must be non-null before initView runs.
     */
    private Account mAccounnt;
    private UMSocialHelper socialHelper;
    private AccountService mAccountService;
    private Bitmap qrBmp;
    /**
     * False until the first onPause, so the first onResume shows the account already loaded in
     * init and skips the network fetch.
     */
    private boolean flag = false;
    /**
     * Withdraw amount from the intent, 0 when the extra is absent. It is read only when the go
     * button forwards it.
     */
    private int inputMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_bind_wechat);
        setHomeAsFinish(true);

        // init must come before initView because updateView reads mAccounnt. parseIntent can
        // follow, since inputMoney is used only on click.
        init();
        initView();
        parseIntent();
    }

    private void parseIntent() {
        this.inputMoney = getIntent().getIntExtra("extra_money", 0);
    }

    private void init() {
        mAccounnt = AccountUtils.getCurrentAccount();
        mAccountService = ServiceFactory.getAccountService();
    }

    private void initView() {
        // Decoded once and kept, so savePhoto writes from memory on each save.
        qrBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_offical_btkapp_qrcode);
        updateView();
    }

    private void updateView() {
        // A null wechatAuth means not bound: the bind button stays active and the avatar and name
        // row stays hidden.
        if (mAccounnt.wechatAuth == null) {
            tvBind.setEnabled(true);
            tvBind.setText(R.string.go_bind);
            wxInfoContainer.setVisibility(View.GONE);
        } else {
            tvBind.setEnabled(false);
            tvBind.setText(R.string.bound);
            wxInfoContainer.setVisibility(View.VISIBLE);
            ImageDisplayUtils.displayImage(smdWxAvatar, mAccounnt.wechatAuth.headimgurl);
            tvWxName.setText(mAccounnt.wechatAuth.nickname);
        }
        // Only the label and background change here; onClick reads the same flag to choose where
        // the button goes.
        if (mAccounnt.isWechatSubscription) {
            tvGo.setText(R.string.next);
            tvGo.setBackgroundResource(R.drawable.button_background_primary_corner_selector);
        } else {
            tvGo.setText(R.string.go_wechat);
            tvGo.setBackgroundResource(R.drawable.button_background_blue_corner_selector);
        }

    }

    @OnClick({R.id.tv_bind, R.id.tv_go, R.id.smd_wx_avatar,R.id.iv_qrcode})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_bind:
                // The bind button and the avatar both open the account bind screen, each with its
                // own argument.
                Navigator.startAccountBindActivity(this, 2);
                break;
            case R.id.smd_wx_avatar:
                Navigator.startAccountBindActivity(this, 1);
                break;
            case R.id.iv_qrcode:
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.dialog_save_qrcode))
                        .setNegativeButton(R.string.dialog_no, null)
                        .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialogInterface, int i) {
                                VdsAgent.onClick(this, dialogInterface, i);
                                savePhoto();
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.tv_go:
                if(mAccounnt.isWechatSubscription) {
                    // Subscribed accounts continue to the withdraw check with the amount and
                    // account. Others are sent to the WeChat screen first.
                    Navigator.startWithdrawCheck(this, inputMoney, mAccounnt);
                } else {
                    Navigator.startWeChatActivity(this);
                }
                break;
        }
    }

    private void savePhoto() {
        showProgressLoading("");
        // run() is called directly, so the write happens at once on the calling thread rather than
        // on a background thread.
        new Runnable() {
            @Override
            public void run() {
                File file = StorageUtils.getExternalStorageDirectory(getApplicationContext());
                // A fixed file name, so each save overwrites the previous QR code file in that
                // directory.
                File qrFile = new File(file, "QRCode1.PNG");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(qrFile);
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    qrBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    dismissProgressLoading();
                    // The scan broadcast makes the saved file visible to gallery apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(qrFile)));
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressLoading();
                    // String.valueOf turns a null message into the text "null" instead of
                    // throwing.
                    Toast.makeText(getApplicationContext(), String.valueOf(e.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }.run();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (flag) {
            dismissUnBackProgressLoading();
            // Refreshes the account so that changes made on the bind or WeChat screens are
            // reflected here.
            mAccountService.getAccountDetail("", new BaseHttpCallback<Account>() {
                @Override
                public void onRequestComplete(Response<Account> response) {
                    super.onRequestComplete(response);
                    // Skipped when the activity is finishing or the response is null, so a late
                    // callback does not redraw a closing screen.
                    if (!isFinishing() && response != null) {
                        mAccounnt = response.mData;
                        // Stores the refreshed account so later calls to
                        // AccountUtils.getCurrentAccount return it.
                        AccountUtils.setCurrentAccount(mAccounnt);
                        updateView();
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on every pause; from then on each resume refetches the account.
        flag = true;
    }
}
