/*
 * Enumerates the task statistic kinds, each with a wire code from "0" to "5" and a localized
 * label. Gson maps JSON codes to constants through @SerializedName, toString returns the code,
 * fromValue looks a code up in a map filled once at class load, and getName returns the label.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

import java.util.HashMap;
import java.util.Map;

public enum TaskStatisticType {
    /**
     * Labels are read from string resources while the enum class initializes, so the application
     * context must exist before first use, and each label stays in the language active at that
     * moment.
     */
    @SerializedName("0")CREDIT_GET("0", getString(R.string.task_credit_get)),
    @SerializedName("1")CREDIT_USED("1", getString(R.string.task_credit_used)),
    @SerializedName("2")SHARE_READ("2",getString(R.string.task_share_read)),
    @SerializedName("3")READ_GET("3",getString(R.string.task_read_get)),
    @SerializedName("4")SHARE_GET("4",getString(R.string.task_share_get)),
    @SerializedName("5")FINISH_TASK("5",getString(R.string.task_finish_task)),
    ;


    private static final Map<String, TaskStatisticType> STRING_MAPPING;
    static {
        STRING_MAPPING = new HashMap<>();

        TaskStatisticType[] types = values();
        for (TaskStatisticType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    private final String mValue;
    private final String mName;

    TaskStatisticType(String value, String name) {
        this.mValue = value;
        this.mName = name;
    }

    @Override
    public String toString() {
        return this.mValue;
    }

    public String getName() { return mName;}

    /**
     * Returns null for a code with no constant, such as "9".
     */
    public static TaskStatisticType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    private static String getString(int rId) {
        return BangTuiKeApp.getAppContext().getString(rId);
    }

}
