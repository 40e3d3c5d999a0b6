/*
 * Switches notification status between CLOSE ("0") and OPEN ("1"). Gson uses the SerializedName
 * codes, and fromValue reverses toString through a static map.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum NotifStatusType {
    @SerializedName("0")CLOSE("0"),
    @SerializedName("1")OPEN("1");

    private final String mValue;

    private static final Map<String, NotifStatusType> STRING_MAPPING = new HashMap<>();

    static {
        NotifStatusType[] types = NotifStatusType.values();
        for (NotifStatusType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    NotifStatusType(String value) {
        this.mValue = value;
    }

    /**
     * fromValue("1") returns OPEN; any other string gives null, and null throws
     * NullPointerException.
     */
    public static NotifStatusType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    @Override
    public String toString() {
        return mValue;
    }
}
