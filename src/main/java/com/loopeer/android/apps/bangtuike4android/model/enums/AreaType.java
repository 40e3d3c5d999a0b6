/*
 * Represents the area level codes "0" (AREA) and "1" (CITY). Gson converts them through
 * SerializedName, and fromValue converts them through a map keyed on each constant's code.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum AreaType {
    @SerializedName("0")AREA("0"), @SerializedName("1")CITY("1");
    private final String mValue;

    private static final Map<String, AreaType> STRING_MAPPING = new HashMap<>();

    static {
        AreaType[] types = AreaType.values();
        for (AreaType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    AreaType(String value) {
        this.mValue = value;
    }

    /**
     * fromValue("1") returns CITY; any string other than the two codes returns null.
     */
    public static AreaType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    @Override
    public String toString() {
        return mValue;
    }
}
