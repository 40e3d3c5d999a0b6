/*
 * Holds filter categories coded "-1" through "5", including a default category at "-1". Gson maps
 * the codes through SerializedName, and fromValue resolves a code through a map keyed by toString
 * output. The enum keeps only codes and no labels.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum  FilterType {
    @SerializedName("-1")CATEGORY_DEFAULT ("-1"),
    @SerializedName("0")CATEGORY ("0"),
    @SerializedName("1")STATUS("1"),
    @SerializedName("2")TIME("2"),
    @SerializedName("3")REWARD("3"),
    @SerializedName("4")REWARD_ALL("4"),
    @SerializedName("5")ORDER("5");

    private final String mValue;

    /**
     * Holds seven keys. Upper-casing leaves the minus sign in "-1" unchanged, so fromValue("-1")
     * returns CATEGORY_DEFAULT.
     */
    private static final Map<String, FilterType> STRING_MAPPING = new HashMap<>();

    static {
        FilterType[] types = FilterType.values();
        for (FilterType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    FilterType(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    /**
     * Unknown codes give null; null input throws NullPointerException.
     */
    public static FilterType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
