/*
 * Maps upload image kinds to codes "1" to "4"; toString gives the code and fromValue reverses it
 * through a map filled once at class load.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import java.util.HashMap;
import java.util.Map;

public enum UploadImageType {
    URL("1"),
    SHARE("2"),
    FRIEND_NUM("3"),
    CREDIT("4"),
    ;

    private final String mValue;

    private static final Map<String, UploadImageType> STRING_MAPPING;

    static {
        STRING_MAPPING = new HashMap<>();
        UploadImageType[] types = values();
        for (UploadImageType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    UploadImageType(String value) {
        this.mValue = value;
    }

    /**
     * Returns null for an unknown code such as "0", which has no constant here.
     */
    public static UploadImageType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
