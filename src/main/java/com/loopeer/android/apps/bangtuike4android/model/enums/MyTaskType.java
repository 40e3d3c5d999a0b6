/*
 * Defines three account task list kinds, MINE, SHARE and FAVOR, each with a code from "0" to "2"
 * for Gson and toString. Each also has a tab label from string resources, fetched once at class
 * initialization. There is no lookup from a code back to a constant.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

public enum MyTaskType {
    @SerializedName("0")MINE("0" , getString(R.string.account_task)),
    @SerializedName("1")SHARE("1" , getString(R.string.account_share)),
    @SerializedName("2")FAVOR("2" , getString(R.string.account_collect));

    private final String id;
    private final String name;

    MyTaskType(String id, String name) {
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
     * Invoked from the constant initializers before the class finishes loading; it relies only on
     * the application context, not on other static fields.
     */
    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }

}
