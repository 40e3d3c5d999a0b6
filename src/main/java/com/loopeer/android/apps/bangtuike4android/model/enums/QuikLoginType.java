/*
 * Codes the quick login providers as WEICHAT ("1"), SINA ("2") and QQ ("3"); no constant uses "0".
 * Gson uses SerializedName, and fromValue maps codes back through a static map.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum QuikLoginType {
    @SerializedName("1")WEICHAT("1"),
    @SerializedName("2")SINA("2"),
    @SerializedName("3")QQ("3");

    private final String mValue;

    private static final Map<String, QuikLoginType> STRING_MAPPING = new HashMap<>();

    static {
        QuikLoginType[] types = QuikLoginType.values();
        for (QuikLoginType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    QuikLoginType(String value) {
        this.mValue = value;
    }

    /**
     * fromValue("0") returns null because no constant has that code; null input throws
     * NullPointerException.
     */
    public static QuikLoginType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    @Override
    public String toString() {
        return mValue;
    }
}
