/*
 * Distinguishes PUBLISH ("0") from EDIT ("1"). The codes pass through Gson's SerializedName and
 * through the toString/fromValue pair, which uses a static lookup map.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum PublishTaskType {
    @SerializedName("0")PUBLISH("0"),
    @SerializedName("1")EDIT("1");

    private final String mValue;
    private static final Map<String, PublishTaskType> STRING_MAPPING = new HashMap<>();

    static {
        PublishTaskType[] types = PublishTaskType.values();
        for (PublishTaskType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    PublishTaskType(String value) {
        this.mValue = value;
    }

    /**
     * fromValue("0") returns PUBLISH; other strings return null, and null throws
     * NullPointerException.
     */
    public static PublishTaskType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    @Override
    public String toString() {
        return mValue;
    }
}
