// Stand-in for GrowingIO's VdsAgent (analytics hooks; the SDK is not served). It records nothing and
// contacts nobody; the hooks that replaced a call (show*, setWebChromeClient) still perform that call.
package com.growingio.android.sdk.agent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Toast;

public class VdsAgent {

    public static void onClick(Object host, View view) {
    }

    public static void onClick(Object host, DialogInterface dialog, int which) {
    }

    public static void onItemClick(Object host, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(Object host, CompoundButton button, boolean isChecked) {
    }

    public static void onStopTrackingTouch(Object host, SeekBar seekBar) {
    }

    public static void onOptionsItemSelected(Object host, MenuItem item) {
    }

    public static void onNewIntent(Object host, Intent intent) {
    }

    public static void handleClickResult(Object result) {
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showAlertDialogBuilder(AlertDialog.Builder builder) {
        builder.show();
    }

    public static void showAtLocation(PopupWindow window, View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }
}
