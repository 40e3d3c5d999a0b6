/*
 * Lists social channels with ids "1" to "3", which toString returns, and labels loaded once from
 * string resources. Unlike BindType, the ids start at "1" and there is no mail entry, and there is
 * no reverse lookup.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

public enum SocialWayType {

    WECHAT("1" , getString(R.string.wechat)),
    WEIBO("2" , getString(R.string.weibo)),
    PHONE("3" , getString(R.string.qq));

    private String id;
    private String name;

    SocialWayType(final String id ,final String name){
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
