/*
 * Treats null and zero-length text as empty; a string of spaces counts as not empty.
 */
package com.dorbetec.baselib.utils;

public class EmptyUtils {
    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }
}
