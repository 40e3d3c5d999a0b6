package com.loopeer.android.apps.bangtuike4android.util;

import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.QuikLoginType;
import com.umeng.analytics.MobclickAgent;

/**
 * Signs the account in to Umeng analytics; SettingsActivity signs it off.
 */
public class UMAnalyzeUtils {

    public static void umengOldUser(Account account) {
        MobclickAgent.onProfileSignIn(account.id);
    }

    /**
     * Signed in with the provider of the quick login: "WB" for Weibo, "WX" for WeChat.
     */
    public static void umengUser(QuickLoginParams params, Account account) {
        MobclickAgent.onProfileSignIn(params.registerWay == QuikLoginType.SINA ? "WB" : "WX", account.id);
    }
}
