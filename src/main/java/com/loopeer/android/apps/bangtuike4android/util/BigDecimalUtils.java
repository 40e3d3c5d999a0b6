/*
 * Each helper turns both doubles into decimals through their shortest string form, computes
 * exactly, then rounds back to the nearest double.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles, e.g. mul(100, 0.9) gives 90.0, not 90.00000000000001.
 */
public class BigDecimalUtils {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }
}
