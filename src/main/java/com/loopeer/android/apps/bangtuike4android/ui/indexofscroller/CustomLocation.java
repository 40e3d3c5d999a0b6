package com.loopeer.android.apps.bangtuike4android.ui.indexofscroller;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * One row of the location list: a country with its dialling code, or a label row. firstSpell is
 * the upper-case initial of displayName (the pinyin initial for a Chinese name) and groups the
 * rows under the index.
 */
public class CustomLocation implements Serializable {

    /**
     * GB2312 codes (row * 100 + column) where the first-level hanzi of each initial start; these
     * hanzi are ordered by pinyin. The last value ends the range.
     */
    private static final int[] SPELL_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String SPELL_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public String displayName;
    public String countryCode;
    public String firstSpell;
    public boolean isLabel;

    public CustomLocation(String displayName, String countryCode, boolean isLabel) {
        this.displayName = displayName;
        this.countryCode = countryCode;
        this.isLabel = isLabel;
        this.firstSpell = getFirstSpell(displayName);
    }

    public CustomLocation(String displayName, boolean isLabel) {
        this(displayName, null, isLabel);
    }

    /**
     * A name starting with an ASCII character gives that character in upper case; a name starting
     * with a first-level hanzi gives its pinyin initial; anything else gives "#".
     */
    private static String getFirstSpell(String name) {
        char c = name.charAt(0);
        if (c < 128) {
            return String.valueOf(Character.toUpperCase(c));
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
                for (int i = 0; i < SPELL_LETTERS.length(); i++) {
                    if (code >= SPELL_STARTS[i] && code < SPELL_STARTS[i + 1]) {
                        return SPELL_LETTERS.substring(i, i + 1);
                    }
                }
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        return "#";
    }
}
