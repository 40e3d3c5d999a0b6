/*
 * Adds app-wide reactions to the library's HTTP callback. Each outcome first runs the parent
 * handler, then hides the progress loader of the given activity, if there is one. Successful
 * responses that carry tips are posted on the default EventBus. Server failures either end the
 * session on 401 or toast the message, and network errors toast a fixed string.
 */
package com.loopeer.android.apps.bangtuike4android.api.callback;

import android.content.Context;

import com.laputapp.http.Response;
import com.laputapp.ui.BaseActivity;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class BaseHttpCallback<T> extends com.laputapp.http.BaseHttpCallback<T> {

    /**
     * Optional, but when set it must be a BaseActivity, since every handler casts it to hide the
     * progress loading.
     */
    private Context mContext;

    public BaseHttpCallback() {
    }

    public BaseHttpCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onRequestComplete(Response<T> response) {
        super.onRequestComplete(response);
        if (mContext != null) {
            ((BaseActivity) mContext).dismissProgressLoading();
        }
        // Only responses with tips are broadcast; subscribers receive the whole Response object.
        if (response.mTips != null) {
            EventBus.getDefault().post(response);
        }
    }

    @Override
    public void onRequestFailure(Response<T> response) {
        super.onRequestFailure(response);
        if (mContext != null) {
            ((BaseActivity) mContext).dismissProgressLoading();
        }

        // A 401 clears the local account only while one is logged in, and then offers a
        // go-to-login dialog if a context was given; any other code toasts the server's message.
        if (response.mCode == 401) {
            if (AccountUtils.isLoggedIn()) {
                AccountUtils.logout();
                if (mContext != null) {
                    DialogUtils.checkConfirmDialog(mContext, R.string.dialog_go_to_login, R.string.dialog_cancel, R.string.dialog_confirm, new DialogUtils.DialogListener() {
                        @Override
                        public void oKBtn() {
                            Navigator.startLoginFastActivityWithCleanAuth(BangTuiKeApp.getAppContext());
                        }
                    });
                }
            }
        } else {
            BangTuiKeApp.showToast(response.mMsg);
        }
    }

    /**
     * Retrofit-level failures only hide the loader; no message is shown here.
     */
    @Override
    public void onRequestFailure(RetrofitError error) {
        super.onRequestFailure(error);
        if (mContext != null) {
            ((BaseActivity) mContext).dismissProgressLoading();
        }
    }

    @Override
    public void onRequestNetworkError() {
        super.onRequestNetworkError();
        BangTuiKeApp.showToast(R.string.network_error);
        if (mContext != null) {
            ((BaseActivity) mContext).dismissProgressLoading();
        }
    }
}
