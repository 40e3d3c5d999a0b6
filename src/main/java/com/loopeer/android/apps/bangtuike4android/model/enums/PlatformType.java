/*
 * Maps platform codes "0" (WEB) and "1" (WECHAT) to constants that each carry a drawable resource
 * id for an icon. Gson uses the codes through SerializedName. fromValue looks a code up in a
 * static map, and getDrawableRes returns the icon id.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.R;

import java.util.HashMap;
import java.util.Map;

public enum PlatformType {
    @SerializedName("0")WEB("0",R.drawable.ic_platform_web),
    @SerializedName("1")WECHAT("1",R.drawable.ic_platform_wechat);

    private final String mValue;
    /**
     * This is a resource id, not a loaded drawable; callers resolve it against a context.
     */
    private final int mDrawableRes;

    private static final Map<String, PlatformType> STRING_MAPPING = new HashMap<>();

    static {
        PlatformType[] types = PlatformType.values();
        for (PlatformType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    PlatformType(String value, int drawableRes) {
        this.mValue = value;
        this.mDrawableRes = drawableRes;
    }

    @Override
    public String toString() {
        return mValue;
    }

    public int getDrawableRes() {
        return mDrawableRes;
    }

    /**
     * Unknown codes return null, and null input throws NullPointerException before the lookup.
     */
    public static PlatformType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
