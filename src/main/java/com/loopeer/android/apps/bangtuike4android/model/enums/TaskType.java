/*
 * Enumerates task categories, each pairing a wire code from "0" to "5" with a localized label.
 * Gson maps codes through @SerializedName, toString returns the code, fromValue reverses it
 * through a map filled once at class load, and getName returns the label.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

import java.util.HashMap;
import java.util.Map;

public enum TaskType {
    /**
     * Every label is fetched through the application context during class initialization, so this
     * type cannot be loaded before that context exists, and labels keep the locale active at that
     * moment.
     */
    @SerializedName("0")NORMAL("0", getString(R.string.task_normal)),
    @SerializedName("1")NEWBIE("1", getString(R.string.task_newbie)),
    @SerializedName("2")SPECIAL("2", getString(R.string.task_special)),
    @SerializedName("3")ADVERTISEMENT("3", getString(R.string.task_advertisement)),
    @SerializedName("4")RAISEFANS("4", getString(R.string.task_raise_fans)),
    @SerializedName("5")TODAYHOT("5", getString(R.string.task_today_hot)),
    ;

    private static final Map<String, TaskType> STRING_MAPPING;
    static {
        STRING_MAPPING = new HashMap<>();

        TaskType[] types = values();
        for (TaskType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    private final String mValue;
    private final String mName;
    TaskType(String value, String name) {
        this.mValue = value;
        this.mName = name;
    }

    @Override
    public String toString() {
        return this.mValue;
    }

    /**
     * Returns null when no constant has the given code.
     */
    public static TaskType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String getName() { return mName;}

    private static String getString(int rId) {
        return BangTuiKeApp.getAppContext().getString(rId);
    }

}
