/*
 * Models bonus levels coded "0" to "10", each paired with a percentage label resource. Gson reads
 * and writes the numeric code through SerializedName. fromValue turns the same code back into a
 * constant through a static map filled after all constants are built, and getName gives the label
 * for display. Labels are resolved once, when the class is first initialized.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

import java.util.HashMap;
import java.util.Map;

public enum BonusType {
    /**
     * ZERO carries the literal label "0" rather than a resource string, unlike every other level.
     */
    @SerializedName("0") ZERO("0", "0"),
    @SerializedName("1") ONE("1", getString(R.string.percent_10)),
    @SerializedName("2") TWO("2", getString(R.string.percent_20)),
    @SerializedName("3") THREE("3", getString(R.string.percent_30)),
    @SerializedName("4") FOUR("4", getString(R.string.percent_40)),
    @SerializedName("5") FIVE("5", getString(R.string.percent_50)),
    @SerializedName("6") SIX("6", getString(R.string.percent_60)),
    @SerializedName("7") SEVEN("7", getString(R.string.percent_70)),
    @SerializedName("8") EIGHT("8", getString(R.string.percent_80)),
    @SerializedName("9") NINE("9", getString(R.string.percent_90)),
    @SerializedName("10") TEN("10", getString(R.string.percent_100));


    private final String mValue;
    private final String mName;

    /**
     * Holds eleven keys, "0" through "10"; upper-casing the digit codes changes nothing.
     */
    private static final Map<String, BonusType> STRING_MAPPING = new HashMap<>();

    static {
        BonusType[] types = BonusType.values();
        for (BonusType commentType : types) {
            STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
        }
    }

    BonusType(String value, String name) {
        this.mValue = value;
        this.mName = name;
    }

    @Override
    public String toString() {
        return mValue;
    }

    /**
     * Example: fromValue("10") returns TEN and fromValue("11") returns null; a null argument
     * throws NullPointerException.
     */
    public static BonusType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String getName() {
        return mName;
    }

    /**
     * Runs during constant construction, so each label is looked up once and reused afterwards.
     */
    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }
}
