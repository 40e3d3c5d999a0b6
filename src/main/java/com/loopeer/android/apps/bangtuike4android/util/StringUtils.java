package com.loopeer.android.apps.bangtuike4android.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Labels and topics travel as one comma-separated string; formatLabels and stringToList convert
 * between it and a list.
 */
public class StringUtils {

    private static final String LABEL_SEPARATOR = ",";
    private static final int TAG_MAX_LENGTH = 5;

    /**
     * Rounds to a whole number, e.g. 100.0 gives "100".
     */
    public static String doubleToStringNoPoint(double value) {
        return String.valueOf(Math.round(value));
    }

    /**
     * At most two decimals and no trailing zeros, e.g. 12.50 gives "12.5" and 3.0 gives "3".
     */
    public static String formatDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * Like formatDouble(double); a leading "+" is kept, e.g. "+12.50" gives "+12.5".
     */
    public static String formatDouble(String value) {
        String formatted = formatDouble(Double.parseDouble(value));
        return value.startsWith("+") ? "+" + formatted : formatted;
    }

    /**
     * Positive values get a "+", negative ones keep their "-", e.g. 5 gives "+5".
     */
    public static String formatWithSign(double value) {
        return (value > 0 ? "+" : "") + formatDouble(value);
    }

    /**
     * The comma-separated labels for display, separated by spaces.
     */
    public static String formatLabel(String label) {
        return TextUtils.isEmpty(label) ? label : label.replace(LABEL_SEPARATOR, " ");
    }

    public static String formatLabels(ArrayList<String> labels) {
        return labels == null ? null : TextUtils.join(LABEL_SEPARATOR, labels);
    }

    /**
     * Splits a comma-separated string, dropping empty parts; null gives an empty list.
     */
    public static ArrayList<String> stringToList(String value) {
        ArrayList<String> list = new ArrayList<>();
        if (value != null) {
            for (String s : value.split(LABEL_SEPARATOR)) {
                if (!TextUtils.isEmpty(s.trim())) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }

    /**
     * A new list of the trimmed, non-empty entries; null gives an empty list.
     */
    public static ArrayList<String> listTrim(ArrayList<String> list) {
        ArrayList<String> result = new ArrayList<>();
        if (list != null) {
            for (String s : list) {
                if (s != null && !TextUtils.isEmpty(s.trim())) {
                    result.add(s.trim());
                }
            }
        }
        return result;
    }

    public static String[] listToArray(List<String> list) {
        return list.toArray(new String[list.size()]);
    }

    /**
     * The tag name, cut to five characters followed by "…" when longer.
     */
    public static String handleTags(String tag) {
        String name = handleTagsWithOutSizeLimit(tag);
        return name.length() > TAG_MAX_LENGTH ? name.substring(0, TAG_MAX_LENGTH) + "…" : name;
    }

    /**
     * The trimmed tag name; null gives "".
     */
    public static String handleTagsWithOutSizeLimit(String tag) {
        return tag == null ? "" : tag.trim();
    }

    /**
     * Cents as yuan with two decimals, e.g. 1234 gives "12.34".
     */
    public static String intDivideHundred(int cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /**
     * Parses an int; null or empty gives 0.
     */
    public static int strToIntNull(String value) {
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
    }
}
