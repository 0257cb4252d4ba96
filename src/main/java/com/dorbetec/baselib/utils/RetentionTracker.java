/*
 * Counts day-one retention. The first call stores the local midnight of the first launch day. Any
 * call during the following calendar day then logs the retention events exactly once, guarded by a
 * preference flag. Errors, including date parsing, are logged and swallowed.
 */
package com.dorbetec.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RetentionTracker {

    private static final List<Integer> dayNumbers = new ArrayList<>();
    static {
        dayNumbers.add(1);
        dayNumbers.add(2);
        dayNumbers.add(3);
        dayNumbers.add(4);
        dayNumbers.add(5);
        dayNumbers.add(6);
        dayNumbers.add(7);
    }

    public static void reportRetention() {
        try {
            long firstLaunch = PrefsUtils.getLong3("w_retention_days", 0L);
            if (firstLaunch == 0) {
                // Formatting to yyyyMMdd and parsing it back removes the time of day, so the
                // stored value is local midnight of the first launch.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                String format = sdf.format(new Date());
                PrefsUtils.putLong("w_retention_days", sdf.parse(format).getTime());
            } else {
                // report once when the app is opened on the day after the first launch
                if (System.currentTimeMillis() >= firstLaunch + 1 * 24 * 60 * 60 * 1000
                        && System.currentTimeMillis() < firstLaunch + 2 * 24 * 60 * 60 * 1000 && !PrefsUtils.getBoolean2("w_retention_reported", false)) {
                    // The window is [midnight + 86,400,000 ms, midnight + 172,800,000 ms). For
                    // example, a first launch at 15:00 on day D reports on any open during D+1; a
                    // first reopen on D+2 never reports.
                    app.analytics2.Analytics.getInstance().logEvent3("w_retention");
                    app.analytics2.Analytics.getInstance().logSimpleEvent("retention_day1");
                    PrefsUtils.putBoolean("w_retention_reported", true);
                }
            }
        } catch (Exception e) {
            app.log.Logger2.errorWithThrowable("baselib", "error : " + e, e);
        }
    }
}
