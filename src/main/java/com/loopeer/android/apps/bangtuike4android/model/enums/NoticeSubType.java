/*
 * Lists notice subtypes by two-digit codes whose first digit groups them, matching the constant
 * prefixes: 1x for system, 2x for comment, 3x for like. fromValue maps a code back through a
 * static map, and toString and getId both return the code.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;

import java.util.HashMap;
import java.util.Map;

public enum  NoticeSubType {

    SUBTYPE_SYSTEM_ACCOUNT("11"),
    SUBTYPE_SYSTEM_TASK("12"),
    SUBTYPE_SYSTEM_MESSAGE("13"),
    SUBTYPE_SYSTEM_FAQ("14"),
    SUBTYPE_COMMENT_REPLY("21"),
    SUBTYPE_COMMENT_TASK("22"),
    SUBTYPE_LIKE_COMMENT("31"),
    /**
     * Java allows the trailing comma before the semicolon, and it adds no constant.
     */
    SUBTYPE_LIKE_TASK("32"),;

    /**
     * Filled after all constants are built, because enum constants are always initialized before
     * other static members.
     */
    private static final Map<String, NoticeSubType> STRING_MAPPING = new HashMap<>();

    static {
        NoticeSubType[] types = NoticeSubType.values();
        for (NoticeSubType noticeSubType : types) {
            STRING_MAPPING.put(noticeSubType.toString().toUpperCase(), noticeSubType);
        }
    }

    private final String id;

    NoticeSubType(String id) {
        this.id = id;
    }

    /**
     * fromValue("22") returns SUBTYPE_COMMENT_TASK; a code such as "15" returns null, and null
     * throws NullPointerException.
     */
    public static NoticeSubType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }


    @Override
    public String toString() {
        return id;
    }

    public String getId() {
        return id;
    }

    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }
}
