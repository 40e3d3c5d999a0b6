/*
 * Marks a share source as MEDIA ("0") or URL ("1"). Gson uses the codes through SerializedName,
 * and the toString/fromValue pair uses them through a static map.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum ShareFromType {
    @SerializedName("0")MEDIA("0"), @SerializedName("1")URL("1");

    private final String mValue;

    private static final Map<String, ShareFromType> STRING_MAPPING = new HashMap<>();

    static {
        ShareFromType[] types = ShareFromType.values();
        for (ShareFromType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    ShareFromType(String value) {
        this.mValue = value;
    }

    /**
     * Unknown codes return null; null input throws NullPointerException.
     */
    public static ShareFromType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    @Override
    public String toString() {
        return mValue;
    }
}
