/*
 * Holds region settings parsed from the comma-separated string returned by a_2.a(context):
 * country, language, and a flag that is on when the third field is "1".
 */
package com.dorbetec.baselib.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class RegionConfig {

    public static Boolean enabled = false;
    public static String country = "US";
    public static String language = "es";
    public static boolean flagEnabled = false;

    public static void load(Context context) {
        String content = com.bytedance.hume.readapk.a_2.a(context);
        // An empty string turns the config off and leaves the other fields at their defaults.
        if (TextUtils.isEmpty(content)) {
            enabled = false;
            return;
        }
        // Needs at least three fields; fewer throws ArrayIndexOutOfBoundsException. The parsed
        // language and country are saved as the app locale.
        String[] array =  content.split(",");
        enabled = true;
        country = array[0];
        language = array[1];
        flagEnabled = TextUtils.equals("1", array[2]);
        LocaleUtils.saveLocale(new Locale(language, country));
    }

}
