/*
 * Row type for the sign table, holding one day as a yyyy-MM-dd string in the default time zone.
 * Constructors take the current or a given time.
 */
package com.dorbetec.baselib.db;

import android.util.Log;

import com.dorbetec.baselib.utils.DebugLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class Sign {

    public String date;


    public Sign() {
        // Also used by the query mapper, which then replaces date with the stored value.
        date =  formatDate(System.currentTimeMillis());
    }


    public Sign(long timeMillis) {
        date = formatDate(timeMillis);
    }

    public static String formatDate(long timeMillis) {
        try {
            // A new formatter is made per call. The default time zone is used, so one instant can
            // map to different dates on devices in different zones.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            return df.format(timeMillis);
        } catch (Exception e) {
            DebugLog.log("error=" + Log.getStackTraceString(e));
        }
        // An empty string is returned if formatting throws.
        return "";
    }

}
