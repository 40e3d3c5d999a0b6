/*
 * Maps an account's bind state between the string codes "0" (BIND_NOT) and "1" (BIND) and enum
 * constants. Gson uses the SerializedName codes, while toString and fromValue give the same codes
 * for manual conversion.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum AccountBindType {
    @SerializedName("0")BIND_NOT("0"),
    @SerializedName("1")BIND("1");

    private final String mValue;

    /**
     * Filled once, after all constants exist, with each constant's code upper-cased as the key, so
     * "1" maps to BIND.
     */
    private static final Map<String, AccountBindType> STRING_MAPPING = new HashMap<>();

    static {
        AccountBindType[] types = AccountBindType.values();
        for (AccountBindType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    AccountBindType(String value) {
        this.mValue = value;
    }

    /**
     * An unknown code such as "2" returns null; a null argument throws NullPointerException
     * because toUpperCase runs first.
     */
    public static AccountBindType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    @Override
    public String toString() {
        return mValue;
    }
}
