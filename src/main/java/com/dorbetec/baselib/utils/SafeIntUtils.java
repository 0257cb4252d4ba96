/*
 * Integer helpers that return a fallback value instead of throwing.
 */
package com.dorbetec.baselib.utils;

import java.util.Random;

public class SafeIntUtils {

    /**
     * min is inclusive and max is exclusive: (3, 7) draws nextInt(4) and returns 3 to 6. An empty
     * or reversed range returns the smaller bound.
     */
    public static int randomInRange(int min, int max) {
        int range = max - min;
        int result = 0;
        try {
            if (range <= 0) {
                return Math.min(min, max);
            } else {
                result = new Random().nextInt(range);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = Math.min(min, max);
            return result;
        }

        return result + min;
    }

    /**
     * Any input that cannot be parsed, null included, prints the stack trace and returns
     * defaultValue.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        int result = defaultValue;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }
}
