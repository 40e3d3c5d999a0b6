/*
 * Checks whether a string is exactly eleven digits with nothing else around them.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomPhoneUtils {
    private static final String PHONE = "^\\d{11}$";

    /**
     * Null gives false. "13800138000" matches, while "+8613800138000" and "138-0013-8000" do not.
     */
    public static boolean isPhone(String phone) {
        boolean isMatch;
        if (phone == null) {
            isMatch = false;
        } else {
            Pattern pattern = Pattern.compile(PHONE);
            Matcher matcher = pattern.matcher(phone);
            isMatch = matcher.matches();
        }
        return isMatch;
    }
}
