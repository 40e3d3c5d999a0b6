/*
 * Enumerates task statistics views coded "0" to "7", each with a display label from string
 * resources. They run from read and share counts through credit figures to a data summary and a
 * preview. Gson maps the codes through SerializedName, fromValue finds the constant for a code
 * through a static map filled after construction, and getName returns the label. Labels are read
 * once, when the class is first initialized.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

import java.util.HashMap;
import java.util.Map;

public enum TaskChartType {
    @SerializedName("0")READ("0",getString(R.string.chart_read_count)),
    @SerializedName("1")SHARE("1",getString(R.string.task_pager_share_count)),
    @SerializedName("2")EXPOSURE("2",getString(R.string.task_pager_exporse_count)),
    @SerializedName("3")BROWSE("3",getString(R.string.task_pager_read_count)),
    @SerializedName("4")CREDIT_USE("4",getString(R.string.task_pager_credit_used_count)),
    @SerializedName("5")CREDIT_GET("5",getString(R.string.task_pager_credit_earn_count)),
    @SerializedName("6")DETAIL("6",getString(R.string.task_pager_data_briefing)),
    @SerializedName("7")PREVIEW("7",getString(R.string.task_pager_task_preview));

    private final String mValue;
    private final String mName;

    /**
     * Holds eight keys, "0" through "7", each a constant's toString value.
     */
    private static final Map<String, TaskChartType> STRING_MAPPING = new HashMap<>();

    static {
        TaskChartType[] types = TaskChartType.values();
        for (TaskChartType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    TaskChartType(String value, String name) {
        this.mValue = value;
        this.mName = name;
    }

    @Override
    public String toString() {
        return mValue;
    }

    /**
     * Example: fromValue("6") returns DETAIL; "8" returns null, and a null argument throws
     * NullPointerException.
     */
    public static TaskChartType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String getName() {
        return mName;
    }

    /**
     * Called from the constant initializers, so it runs during class initialization and depends
     * only on the application context.
     */
    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }
}
