/*
 * Parses a numeric string and formats it with grouping and no fraction digits in the default
 * locale. For example, "1234567.8" becomes "1,234,568" where the separator is a comma. A
 * non-numeric string throws NumberFormatException.
 */
package com.dorbetec.baselib.utils;

import java.text.DecimalFormat;

public class NumberFormatUtils {

    public static String formatThousands(String amount) {
        double number = Double.parseDouble(amount);
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(number);
    }

}
