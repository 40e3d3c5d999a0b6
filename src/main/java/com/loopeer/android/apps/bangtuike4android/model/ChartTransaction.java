/*
 * One chart point: a date string and its float value, with a helper that cuts a label out of the
 * date.
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class ChartTransaction {
    public String date;
    public float value;

    /**
     * Cuts fixed character ranges. For a "yyyy-MM-dd HH:mm:ss" shaped string, true gives "MM-dd"
     * (5 to 10) and false gives "HH:mm" (11 to 16). A shorter string throws
     * StringIndexOutOfBoundsException and a null date throws NullPointerException.
     */
    public String getDisplayedDate(boolean separateByDay) {
        if (separateByDay) {
            return date.substring(5, 10);
        } else {
            return date.substring(11, 16);
        }
    }
}
