/*
 * Converts the account owner codes "0" (ME) and "1" (OTHER) to and from constants, both through
 * Gson's SerializedName and through the toString/fromValue pair backed by a static lookup map.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum AccountType {
    @SerializedName("0")ME("0"),
    @SerializedName("1")OTHER("1");

    private final String mValue;

    private static final Map<String, AccountType> STRING_MAPPING = new HashMap<>();

    static {
        AccountType[] types = AccountType.values();
        for (AccountType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    AccountType(String value) {
        this.mValue = value;
    }

    /**
     * Upper-casing leaves digit codes unchanged; an unmatched code yields null and a null input
     * throws NullPointerException.
     */
    public static AccountType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    @Override
    public String toString() {
        return mValue;
    }
}
