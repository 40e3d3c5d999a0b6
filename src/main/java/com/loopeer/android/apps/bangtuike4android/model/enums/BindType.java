/*
 * Lists the bind channels with a numeric string id, which toString returns, and a display label
 * read from string resources. There is no reverse lookup, and without SerializedName Gson would
 * use the constant names.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

public enum BindType {

    WECHAT("0" , getString(R.string.wechat)),
    WEIBO("1" , getString(R.string.weibo)),
    PHONE("2" , getString(R.string.phone)),
    MAIL("3", getString(R.string.mail));

    private String id;
    private String name;

    BindType(final String id ,final String name){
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

    /**
     * Called while the constants are constructed, so each label is fetched once, at class
     * initialization, through the application context.
     */
    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }
}
