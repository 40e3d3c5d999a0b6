/*
 * Tracks a share through stages coded "0" to "4": not shared, screenshot upload, waiting for
 * verification, verified and failed. Each constant carries a label resolved from resources at
 * class initialization, which getName returns. Gson converts the codes through SerializedName, and
 * fromValue resolves a code through a static map built after the constants.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

import java.util.HashMap;
import java.util.Map;

public enum ShareStatus {
    @SerializedName("0")NO_SHARE("0",getString(R.string.no_share)),
    @SerializedName("1")UPLOAD_SCREENSHOT("1",getString(R.string.upload_screenshot_get_credit)),
    @SerializedName("2")WAIT_VERIFY("2",getString(R.string.wait_verify)),
    @SerializedName("3")VERIFY_SUCCESS("3",getString(R.string.verify_success)),
    @SerializedName("4")VERIFY_FAIL("4",getString(R.string.verify_fail_upload_screenshot_again));


    private final String mValue;
    private final String mName;

    /**
     * Holds five keys, "0" to "4"; upper-casing leaves these digit codes unchanged.
     */
    private static final Map<String, ShareStatus> STRING_MAPPING = new HashMap<>();

    static {
        ShareStatus[] types = ShareStatus.values();
        for (ShareStatus commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    ShareStatus(String value, String name) {
        this.mValue = value;
        this.mName = name;
    }

    @Override
    public String toString() {
        return mValue;
    }

    /**
     * Example: fromValue("4") returns VERIFY_FAIL; "5" returns null, and null input throws
     * NullPointerException.
     */
    public static ShareStatus fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String getName() {
        return mName;
    }

    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }
}
