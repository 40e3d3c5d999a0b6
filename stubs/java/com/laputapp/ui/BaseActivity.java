// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Base activity: a progress loading dialog (a cancellable one and one that Back cannot close)
 * and soft input show/hide.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;
    private ProgressDialog mUnBackProgressDialog;

    public void showProgressLoading(String msg) {
        mProgressDialog = showProgress(mProgressDialog, msg, true);
    }

    public void showProgressLoading(int msgResId) {
        showProgressLoading(getString(msgResId));
    }

    public void dismissProgressLoading() {
        dismiss(mProgressDialog);
    }

    public void showUnBackProgressLoading(String msg) {
        mUnBackProgressDialog = showProgress(mUnBackProgressDialog, msg, false);
    }

    public void dismissUnBackProgressLoading() {
        dismiss(mUnBackProgressDialog);
    }

    private ProgressDialog showProgress(ProgressDialog dialog, String msg, boolean cancelable) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            // An endless bar without numbers: the round spinner's drawable fails to load under
            // Robolectric (AnimationScaleListDrawable).
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setIndeterminate(true);
            dialog.setProgressNumberFormat(null);
            dialog.setProgressPercentFormat(null);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    private void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showSoftInputMethod() {
        View view = getCurrentFocus();
        inputMethodManager().showSoftInput(view != null ? view : getWindow().getDecorView(),
                InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInputMethod() {
        inputMethodManager().hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onDestroy() {
        dismissProgressLoading();
        dismissUnBackProgressLoading();
        super.onDestroy();
    }
}
