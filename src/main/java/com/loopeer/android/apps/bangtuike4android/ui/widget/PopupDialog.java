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
        // Builds on the caller's context, so the dialog is attached to the caller's activity
        // window.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(R.layout.dialog_popup_view);
        Dialog dialog = builder.create();
        // The dialog uses the activity window token, so an application window type is enough to
        // show it.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        dialog.show();
    }
}
