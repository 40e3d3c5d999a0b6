/*
 * Maps sex codes "0" to "2" to constants whose labels come from entries 0, 1 and 2 of a string
 * array resource. fromValue treats a null or empty code as "0", so missing data resolves to
 * SERCET.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

import java.util.HashMap;
import java.util.Map;

public enum  SexType {
    /**
     * Each initializer reads the whole array again. The array must hold at least three entries, or
     * class initialization fails with an index error.
     */
    @SerializedName("0") SERCET("0",getArray()[0]),
    @SerializedName("1") MALE("1",getArray()[1]),
    @SerializedName("2") FEMALE("2",getArray()[2]);

    private static final Map<String, SexType> STRING_MAPPING = new HashMap<>();

    static {
        SexType[] types = SexType.values();
        for (SexType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    private final String id;
    private final String name;

    SexType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Example: null or "" becomes "0" and returns SERCET; "2" returns FEMALE; "5" returns null.
     */
    public static SexType fromValue(String value) {
        value = TextUtils.isEmpty(value) ? "0" : value;
        return STRING_MAPPING.get(value.toUpperCase());
    }

    @Override
    public String toString() {
        // Falls back to "0" when id is empty, the same default that fromValue uses.
        return TextUtils.isEmpty(id) ? "0" : id;
    }

    public String getName() {
        return name;
    }

    private static String[] getArray() {
        return BangTuiKeApp.getAppContext().getResources().getStringArray(R.array.sex_type);
    }

}
