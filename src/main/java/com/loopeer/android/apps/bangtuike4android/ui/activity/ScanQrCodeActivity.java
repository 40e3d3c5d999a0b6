/*
 * Confirmation screen built in code for a scanned web-login QR code; the ScanQrCode from the
 * intent carries the token. A single onClick handles both buttons: confirm posts the token with a
 * Retrofit callback, and cancel leaves through Navigator.finishScanQrcodeLogin, as does a response
 * with code 0.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.ScanLoginResponse;
import com.loopeer.android.apps.bangtuike4android.model.ScanQrCode;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Asks whether to sign in on the web page whose QR code was scanned. Confirming sends the code's
 * qr_token; the screen closes once the server accepts, or on cancel.
 */
public class ScanQrCodeActivity extends BangTuiKeBaseActivity implements View.OnClickListener {
    private ScanQrCode mScanQrCode;
    private Button mConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once; only its qr_token is used, and only on confirm.
        mScanQrCode = (ScanQrCode) getIntent().getSerializableExtra(Navigator.EXTRA_SCAN_QRCODE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText("确认在网页上登录?");
        message.setTextSize(18);
        root.addView(message);
        mConfirm = new Button(this);
        mConfirm.setText("确认登录");
        mConfirm.setOnClickListener(this);
        root.addView(mConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Button cancel = new Button(this);
        cancel.setText("取消登录");
        cancel.setOnClickListener(this);
        root.addView(cancel);
        setContentView(root);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every view other than the confirm button is the cancel button, which leaves without
        // sending any request.
        if (v != mConfirm) {
            Navigator.finishScanQrcodeLogin(this);
            return;
        }
        // Shown until either callback runs; success and failure both dismiss it first.
        showProgressLoading("");
        ServiceFactory.getCommonService().postScanQrcode(mScanQrCode.qr_token, new Callback<ScanLoginResponse>() {
            @Override
            public void success(ScanLoginResponse scanLoginResponse, Response response) {
                dismissProgressLoading();
                BangTuiKeApp.showToast(scanLoginResponse.message);
                // Only code 0 closes the screen; any other code shows the server's message and
                // keeps the buttons so the user can confirm again.
                if (scanLoginResponse.code == 0) {
                    Navigator.finishScanQrcodeLogin(ScanQrCodeActivity.this);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressLoading();
                // A network or HTTP failure shows the generic network error text instead of a
                // server message, and the screen stays open.
                BangTuiKeApp.showToast(R.string.network_error);
            }
        });
    }
}
