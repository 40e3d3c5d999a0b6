/*
 * Copies the logged-in account's fields into GrowingIO's six custom slots, and clears the user id
 * on logout.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import com.growingio.android.sdk.collection.GrowingIO;
import com.loopeer.android.apps.bangtuike4android.model.Account;

public class GrowingIoUtils {
    public static void setAllCs(Account account) {
        GrowingIO instance = GrowingIO.getInstance();
        instance.setCS1("user_id", account.id);
        // Gender is the only field checked for null, because getName is called on it. The other
        // fields are passed as they are.
        if (account.gender != null) {
            instance.setCS2("gender", account.gender.getName());
        }
        instance.setCS3("nick_name", account.nickname);
        instance.setCS4("company", account.company);
        instance.setCS5("wechat_public_account", account.officialAccount);
        instance.setCS6("label", account.label);
    }

    public static void setCsLoginOut() {
        // Only slot 1 is cleared, so slots 2 to 6 keep the previous account's values.
        GrowingIO.getInstance().setCS1("user_id", null);
    }
}
