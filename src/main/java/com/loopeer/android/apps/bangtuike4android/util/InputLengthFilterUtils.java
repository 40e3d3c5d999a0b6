package com.loopeer.android.apps.bangtuike4android.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps input at a length in which every non-ASCII character, e.g. a Chinese one, counts twice; a
 * limit of 24 takes 24 letters or 12 Chinese characters.
 */
public class InputLengthFilterUtils implements InputFilter {

    private final int mMax;

    public InputLengthFilterUtils(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = mMax - (length(dest, 0, dstart) + length(dest, dend, dest.length()));
        int i = start;
        while (i < end && keep >= weight(source.charAt(i))) {
            keep -= weight(source.charAt(i));
            i++;
        }
        return i == end ? null : source.subSequence(start, i);
    }

    private static int length(CharSequence s, int start, int end) {
        int length = 0;
        for (int i = start; i < end; i++) {
            length += weight(s.charAt(i));
        }
        return length;
    }

    private static int weight(char c) {
        return c < 128 ? 1 : 2;
    }
}
