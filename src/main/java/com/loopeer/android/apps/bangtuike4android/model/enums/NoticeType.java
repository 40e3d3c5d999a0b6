/*
 * Identifies notice tabs by lowercase string ids, each carrying a tab title resolved from
 * resources when the class loads. fromValue does a case-insensitive lookup by id, and toString
 * returns the id for the reverse direction. SYSTEM and UNREAD share one title string.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

import java.util.HashMap;
import java.util.Map;

public enum NoticeType {
    SYSTEM("system",getString(R.string.tab_title_sys_notif)),
    COMMENT("comment",getString(R.string.tab_title_comment_me)),
    LIKE("like",getString(R.string.tab_title_favor_me)),
    UNREAD("unread", getString(R.string.tab_title_sys_notif)),
    MEIQIA("meiqia", getString(R.string.tab_title_task_about));

    /**
     * Keys are the ids upper-cased, for example "SYSTEM" and "MEIQIA".
     */
    private static final Map<String, NoticeType> STRING_MAPPING = new HashMap<>();

    static {
        NoticeType[] types = NoticeType.values();
        for (NoticeType noticeType : types) {
            STRING_MAPPING.put(noticeType.toString().toUpperCase(), noticeType);
        }
    }

    private final String id;
    private final String name;

    NoticeType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Example: "Like" becomes "LIKE" and returns LIKE, and "LIKE" works too; "other" returns null;
     * null throws NullPointerException.
     */
    public static NoticeType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    @Override
    public String toString() {
        return id;
    }

    public String getName() {
        return name;
    }

    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }
}
