package com.loopeer.android.apps.bangtuike4android.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Builds and shows the dialog straight from the constructor; the instance keeps no reference to
 * it.
 */
public class PopupDialog {
    private Context mContext;

    public PopupDialog(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Builds on the application context, so the dialog is not tied to the caller's activity
        // window.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext.getApplicationContext());
        builder.setView(R.layout.dialog_popup_view);
        Dialog dialog = builder.create();
        // A dialog without an activity window token has to use a system alert window type to be
        // shown.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }
}
