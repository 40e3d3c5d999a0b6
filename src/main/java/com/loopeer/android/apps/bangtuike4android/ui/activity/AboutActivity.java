/*
 * Shows the about screen with a version label, a phone action in the options menu, and three
 * tappable items. onCreate copies the app name to the clipboard, then loads the QR bitmap, the
 * phone number and the version name into fields that the dialogs read later. Each tap opens an
 * AlertDialog whose positive button dials the phone number, opens WeChat, or saves the QR bitmap
 * as a PNG on a background thread. Failures in that thread reach the UI through runOnUiThread.
 * onResume and onPause bracket the page for Umeng analytics.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ALog;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AboutActivity extends BangTuiKeBaseActivity {


    /**
     * Decoded once in initView and read later by savePhoto's worker thread, so it must be set
     * before the QR dialog can be confirmed.
     */
    private Bitmap qrBmp;
    private String phoneNumber;
    private AlertDialog alertDialog;
    private ClipboardManager cmb;

    private MenuItem actionPhone;
    private TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_about);
        initData();
        setHomeAsFinish(true);
        // Must run before initView, which writes the version text into this view and would
        // otherwise dereference null.
        tv_version = (TextView) findViewById(R.id.tv_version);
        initView();
    }

    // Puts the app name on the clipboard
    private void initData() {
        // Any failure from the clipboard service is printed and swallowed, so the screen still
        // opens without the clipboard text.
        try {
            cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", "帮推客APP");
            cmb.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        qrBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_offical_btkapp_qrcode);
        phoneNumber = getString(R.string.about_us_phone);
        PackageManager pm = getPackageManager();
        String versionName;
        try {
            versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package falls back to the placeholder, so the label always gets some text;
            // for a versionName X the label reads 帮推客vX.
            versionName  = "uknow";
            e.printStackTrace();
        }

        tv_version.setText("帮推客v"+versionName);
    }

    @Override
    public void setContentView(int layoutResId) {

        super.setContentView(layoutResId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_about, menu);
        actionPhone = menu.findItem(R.id.action_phone);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the selection to the GrowingIO agent before the app handles it.
        VdsAgent.onOptionsItemSelected(this, item);
        // Home finishes the activity and the phone item asks before dialling; every other item is
        // ignored, yet the method still returns true for all items.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_phone:
                popTipsDialog();
                break;
            default:
                break;
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    /**
     * The message embeds phoneNumber, and dialling starts only from the positive button; the
     * negative button has a null listener, so it only dismisses.
     */
    public void popTipsDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_about, phoneNumber))
                .setNegativeButton(R.string.dialog_no, null)
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        Navigator.startPhoneActivity(AboutActivity.this, phoneNumber);
                    }
                })
                .create().show();
    }

    @OnClick({R.id.tv_app_state,R.id.tv_followus,R.id.img_app_qrcode})
    void skip(View view) {
        // The three ids match the @OnClick list, and an id outside them falls to the default and
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_app_state:
                Navigator.startAppStateActivity(this);
                break;
            case R.id.img_app_qrcode:
                showQRCodedialog();
                break;
            case R.id.tv_followus:
                // The follow-us tap is logged as an analytics action before the WeChat prompt
                // appears.
                ActionUtils.action(this, ActionUtils.MINE_SETTING_ABOUT_US_FOLLOWUS);
                showOpenWXDialog();
                break;
            default:
                break;
        }
    }

    private void showOpenWXDialog() {
        // Only a positive button is set, so declining means dismissing the dialog with back or an
        // outside tap.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_open_wechat))
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        Navigator.startWeChatActivity(AboutActivity.this);
                    }
                })
                .create().show();
    }

    private void showQRCodedialog() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_save_qrcode))
                .setNegativeButton(R.string.dialog_no, null)
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        savePhoto();
                    }
                })
                .create().show();
    }

    private void savePhoto() {
        // Progress is shown on the calling UI thread before the worker starts, and the finally
        // block below hides it again.
        showProgressLoading("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = StorageUtils.getExternalStorageDirectory(AboutActivity.this.getApplicationContext());
                // FileOutputStream truncates an existing file, so each save overwrites the same
                // QRCode.PNG in the directory StorageUtils returns.
                File qrFile = new File(file, "QRCode.PNG");
                ALog.i(file.getAbsolutePath());
                ALog.i(qrFile.getAbsolutePath());
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(qrFile);
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    qrBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    showSaveFailure(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    showSaveFailure(e);
                } finally {
                    // The stream is closed whether the write succeeded or failed, and an error on
                    // close is ignored; the progress indicator is dismissed on both outcomes.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    dismissProgressLoading();
                }
            }
        }).start();
    }

    /** The save runs on its own thread, so the failure is shown from the main thread. */
    private void showSaveFailure(final Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // String.valueOf turns a null message into the text "null" rather than passing
                // null to the toast.
                Toast.makeText(getApplicationContext(), String.valueOf(e.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period of the page is counted once.
        MobclickAgent.onPageStart(ActionUtils.ABOUT_US);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.ABOUT_US);
    }
}
