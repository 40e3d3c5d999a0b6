/*
 * Names the social platforms by the lowercase codes wechat, weibo and qq, which Gson uses through
 * SerializedName and which toString returns.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum FriendNumType {
    @SerializedName("wechat")WEIXIN("wechat"),
    @SerializedName("weibo")WEIBO("weibo"),
    @SerializedName("qq")QQ("qq");

    private final String mValue;

    /**
     * Keys are the codes upper-cased, for example "WECHAT", which makes the lookup ignore case.
     */
    private static final Map<String, FriendNumType> STRING_MAPPING = new HashMap<>();

    static {
        FriendNumType[] types = FriendNumType.values();
        for (FriendNumType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    FriendNumType(String value) {
        this.mValue = value;
    }

    /**
     * Example: "WeChat" and "wechat" both become "WECHAT" and return WEIXIN; "sms" returns null,
     * and null throws NullPointerException.
     */
    public static FriendNumType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    @Override
    public String toString() {
        return mValue;
    }
}
