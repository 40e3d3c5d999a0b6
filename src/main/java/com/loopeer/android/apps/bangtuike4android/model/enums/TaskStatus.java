/*
 * Lists task states by the string codes the server sends. Gson reads them through @SerializedName,
 * and fromValue maps a code back to its constant through a map built once at class load.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum TaskStatus {
    @SerializedName("-1")DELETE("-1"),
    @SerializedName("0")PENDING("0"),
    @SerializedName("1")NORMAL("1"),
    @SerializedName("2")FINISHED("2"),
    @SerializedName("3")PAUSED("3"),
    @SerializedName("90")GRAYBLOCK("90"),
    @SerializedName("100")SUSPEND("100"),
    ;
    private static final Map<String, TaskStatus> STRING_MAPPING;
    static {
        STRING_MAPPING = new HashMap<>();

        TaskStatus[] statuss = values();
        for (TaskStatus commentType : statuss) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    private final String mValue;

    TaskStatus(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return this.mValue;
    }

    /**
     * Keys are the codes upper-cased, which leaves digits unchanged, so "90" finds GRAYBLOCK; an
     * unknown code returns null.
     */
    public static TaskStatus fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
