/*
 * Pairs a package name with its summed use time in milliseconds; the event list passed to the
 * constructor is not stored.
 */
package app.duration;

import android.app.usage.UsageEvents;

import java.util.ArrayList;

public class PackageUsage {

    private String packageName;
    private long duration;

    public PackageUsage(String packageName, long duration, ArrayList<UsageEvents.Event> usageEvents) {
        this.packageName = packageName;
        this.duration = duration;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getDuration() {
        return duration;
    }
}
