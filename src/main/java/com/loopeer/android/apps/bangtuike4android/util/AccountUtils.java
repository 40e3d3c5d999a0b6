package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.model.Account;

/**
 * The signed-in account, kept as JSON in its own preferences file so it survives restarts. It is
 * read once per application instance, on first use; setCurrentAccount changes it in memory and
 * save writes it.
 */
public class AccountUtils {

    private static final String PREF_NAME = "account";
    private static final String PREF_ACCOUNT = "current_account";
    private static final String DEFAULT_NAME = "无名推客";

    private static Account sAccount;
    private static Context sLoadedFor;

    public interface onLoginListener {
        void onLoginDo();
    }

    private static SharedPreferences getPreferences() {
        return BangTuiKeApp.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized Account getCurrentAccount() {
        if (sLoadedFor != BangTuiKeApp.getAppContext()) {
            String json = getPreferences().getString(PREF_ACCOUNT, null);
            sAccount = json == null ? null : new Gson().fromJson(json, Account.class);
            sLoadedFor = BangTuiKeApp.getAppContext();
        }
        return sAccount;
    }

    public static synchronized void setCurrentAccount(Account account) {
        sAccount = account;
        sLoadedFor = BangTuiKeApp.getAppContext();
    }

    public static synchronized void save() {
        getPreferences().edit().putString(PREF_ACCOUNT, new Gson().toJson(getCurrentAccount())).apply();
    }

    public static synchronized void logout() {
        sAccount = null;
        sLoadedFor = BangTuiKeApp.getAppContext();
        getPreferences().edit().remove(PREF_ACCOUNT).apply();
    }

    public static boolean isLoggedIn() {
        Account account = getCurrentAccount();
        return account != null && !TextUtils.isEmpty(account.token);
    }

    /**
     * An empty string when nobody is signed in.
     */
    public static String getCurrentAccountId() {
        Account account = getCurrentAccount();
        return account == null || account.id == null ? "" : account.id;
    }

    public static String getAccountToken() {
        Account account = getCurrentAccount();
        return account == null ? null : account.token;
    }

    /**
     * The nickname, or the default name "无名推客" when there is none.
     */
    public static String getCurrentName() {
        Account account = getCurrentAccount();
        return account == null || TextUtils.isEmpty(account.nickname) ? DEFAULT_NAME : account.nickname;
    }

    /**
     * The credit as a number string; "0" when unknown.
     */
    public static String getCurrentAccountCredit() {
        Account account = getCurrentAccount();
        return account == null || TextUtils.isEmpty(account.credit) ? "0" : account.credit;
    }

    /**
     * Runs the listener when signed in; otherwise opens the fast login screen and does not run it.
     */
    public static void checkLogin(Context context, onLoginListener listener) {
        if (isLoggedIn()) {
            listener.onLoginDo();
        } else {
            Navigator.startLoginFastActivity(context);
        }
    }
}
