/*
 * Tracks server time as an offset from SystemClock.elapsedRealtime(), stored in the
 * "server_time_diff" preference that DateTimeUtils also writes. syncServerTime records the offset.
 * getServerTimeMillis adds it back to the boot clock, or uses the device clock when no offset is
 * stored. getAdjustedDate shifts the device's current date back by timeOffset milliseconds.
 */
package com.dorbetec.baselib.utils;

import android.os.SystemClock;

import java.util.Date;

public class ServerTimeUtils {
    private static boolean initialized = false;
    private static long timeOffset = 0;

    public static Date getAdjustedDate() {
        return DateTimeUtils.addOffset(DateTimeUtils.now(), timeOffset * -1, 1);
    }

    public static void syncServerTime(long serverTime) {
        long nowReal = SystemClock.elapsedRealtime();
        // Example: a server time of 1,000,000 at an elapsedRealtime of 400,000 stores 600,000;
        // 5,000 ms later getServerTimeMillis returns 405,000 + 600,000 = 1,005,000.
        long diff = serverTime - nowReal;
        if (DebugLog.enabled) {
            DebugLog.log("更新服务器时间 severTime=" + serverTime +  " elapsedRealtime=" + nowReal + " diif=" + diff);
        }
        PrefsUtils.putLong("server_time_diff", diff);
    }

    public static long getServerTimeMillis() {
        long result = System.currentTimeMillis();
        // -1 is the marker for no stored offset.
        long curTimeDiff = PrefsUtils.getLong("server_time_diff", -1L);

        if (curTimeDiff != -1) {
            result = SystemClock.elapsedRealtime() + curTimeDiff;
            if (DebugLog.enabled) {
                DebugLog.log("curTimeDiff=" + curTimeDiff + ", result=" + result);
            }
        } else {
            if (DebugLog.enabled) {
                DebugLog.log("curTimeDiff == -1, 使用本地时间");
            }
        }
        return result;
    }
}
