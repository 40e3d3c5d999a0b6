/*
 * Labels system notice kinds coded "1" to "3". toString gives the code and getName gives a
 * resource string loaded once. CHECK_YES and CHECK_NOT share the same label, so the name alone
 * cannot tell them apart, and there is no lookup from a code to a constant.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

public enum NoticeSystemType {
    CHECK_YES("1", getString(R.string.notice_system_check)),
    CHECK_NOT("2", getString(R.string.notice_system_check)),
    SHARE("3", getString(R.string.notice_system_share));

    private final String id;
    private final String name;

    NoticeSystemType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return id;
    }

    public String getName() {
        return name;
    }

    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }
}
