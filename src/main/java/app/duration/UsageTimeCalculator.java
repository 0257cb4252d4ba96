/*
 * Computes how long a package was in the foreground between two times, using the system's usage
 * events. getUseTime queries the events and keeps that package's ACTIVITY_RESUMED and
 * ACTIVITY_PAUSED entries. It then groups runs of the same package, drops unpaired events, and
 * subtracts each resume from the pause that follows it. Finally it adds up the group totals for
 * the package. Reading usage events needs the usage access permission, which DurationOfferHelper
 * checks before calling.
 */
package app.duration;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UsageTimeCalculator {

    /**
     * Created on the first getInstance call; later calls return it, whatever context they pass.
     */
    private static UsageTimeCalculator instance;

    private final Context context;

    public UsageTimeCalculator(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UsageTimeCalculator getInstance(Context context) {
        if (instance == null) {
            instance = new UsageTimeCalculator(context);
        }
        return instance;
    }

    /**
     * The body is empty, so the log calls in this class have no effect.
     */
    private void log(final String content) {
    }

    /**
     * 只获取ACTIVITY_RESUMED/ACTIVITY_PAUSED的事件
     */
    private ArrayList<UsageEvents.Event> queryUsageEvents(final String apkPkgName, final long startTime,
                                                          final long endTime) {
        final ArrayList<UsageEvents.Event> list = new ArrayList<>();
        try {
            UsageStatsManager usageStatsManager
                    = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            // Any exception or error during the query is caught, and the events gathered so far
            // are returned.
            UsageEvents itr = usageStatsManager.queryEvents(startTime, endTime);
            if (itr != null) {
                while (itr.hasNextEvent()) {
                    UsageEvents.Event usageEvent = new UsageEvents.Event();
                    itr.getNextEvent(usageEvent);
                    // Events of other packages are skipped here, so grouping later sees a single
                    // package.
                    if (apkPkgName.equals(usageEvent.getPackageName())) {
                        if (usageEvent.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED || usageEvent.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                            list.add(usageEvent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        log("EventList size: " + list.size());
        return list;
    }

    // 去除不成对的 resume/pause 事件，直到剩下的相邻事件都是同一 className 的 resume、pause 对
    private void filterEvents(ArrayList<UsageEvents.Event> list) {
        // Each pass scans from the front and keeps a resume followed by a pause of the same class.
        // It removes the first event that breaks this pattern, then recurses on the shorter list.
        // Example: P(X), R(X), P(X) loses its first P, leaving one pair. A lone trailing event
        // stays in the list but adds no time later.
        boolean hasChange = false;
        try {
            for (int i = 0; i < list.size() - 1; i++) {
                if (list.get(i).getClassName().equals(list.get(i + 1).getClassName())) {
                    if (list.get(i).getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                        if (list.get(i + 1).getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                            // 两个resume和pause的ClassName相同的，是正常情况，跳过这一对
                            i++;
                            continue;
                        }
                    }
                    list.remove(i);
                    hasChange = true;
                    break;
                } else {
                    list.remove(i);
                    hasChange = true;
                    break;
                }
            }
            if (hasChange) {
                filterEvents(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    // 按包名把连续的事件分组，并累计每组的使用时长
    private void groupEventsByPackage(int startIndex, final List<UsageEvents.Event> eventList,
                                      final List<PackageUsage> list) {
        log("refreshOneTimeDetailList startIndex: " + startIndex);
        // Only the first call clears the output; recursive calls append one PackageUsage for each
        // run.
        if (startIndex == 0) {
            list.clear();
        }

        // Set to the index where a different package starts. On reaching the last event it is set
        // to that index, which ends the recursion below.
        int nextStartIndex = 0;
        long duration = 0;

        String current = null;

        final ArrayList<UsageEvents.Event> mEventListChecked = new ArrayList<>();

        for (int i = startIndex; i < eventList.size(); i++) {
            if (i == startIndex) {
                current = eventList.get(i).getPackageName();
                mEventListChecked.add(eventList.get(i));
            } else {
                if (current == null) {
                    break;
                }
                if (current.equals(eventList.get(i).getPackageName())) {
                    mEventListChecked.add(eventList.get(i));
                    if (i == eventList.size() - 1) {
                        // 到达最后一个元素时，mEventListChecked 已分类完毕
                        nextStartIndex = i;
                    }
                } else {
                    // next record index
                    nextStartIndex = i;
                    break;
                }
            }

        }

        log("mEventListChecked: before check: list.size() = " + mEventListChecked.size());
        filterEvents(mEventListChecked);
        log("mEventListChecked: after check: list.size() = " + mEventListChecked.size());
        // Sums pause minus resume over the index pairs (0,1), (2,3) and so on. Example: R@1000,
        // P@4000, R@6000, P@7500 gives 3000 + 1500 = 4500 ms.
        for (int i = 1; i < mEventListChecked.size(); i += 2) {
            if (mEventListChecked.get(i).getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {

                if (mEventListChecked.get(i - 1).getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                    duration += (mEventListChecked.get(i).getTimeStamp() - mEventListChecked.get(i - 1).getTimeStamp());
                }
            }
        }
        // An empty event list still adds an entry with a null name and a duration of 0, which
        // calculateUseTime skips.
        list.add(new PackageUsage(current, duration, mEventListChecked));

        if (nextStartIndex < eventList.size() - 1) {
            groupEventsByPackage(nextStartIndex, eventList, list);
        } else {
            log("refreshOneTimeDetailList 已经将 mEventListChecked 分类完毕");
        }

    }

    /**
     * Adds the durations of every run whose name matches the package; empty or null names are
     * skipped.
     */
    private long calculateUseTime(final String apkPkgName, final List<PackageUsage> packageUsageList) {
        long result = 0;
        for (int i = 0; i < packageUsageList.size(); i++) {
            PackageUsage packageUsage = packageUsageList.get(i);
            if (packageUsage != null) {
                String packageName = packageUsage.getPackageName();
                if (!TextUtils.isEmpty(packageName) && packageName.equals(apkPkgName)) {
                    result += packageUsage.getDuration();
                }
            }
        }
        log("calculateUseTime: " + result);
        return result;
    }

    /**
     * Measures from startTime up to the current time.
     */
    public long getUseTime(final String apkPkgName, final long startTime) {
        return getUseTime(apkPkgName, startTime, System.currentTimeMillis());
    }

    /**
     * An empty or null package name returns 0 without querying.
     */
    public long getUseTime(final String apkPkgName, final long startTime, final long endTime) {
        if (TextUtils.isEmpty(apkPkgName)) {
            return 0;
        }
        final ArrayList<UsageEvents.Event> events = queryUsageEvents(apkPkgName, startTime, endTime);
        final ArrayList<PackageUsage> list = new ArrayList<>();
        groupEventsByPackage(0, events, list);
        return calculateUseTime(apkPkgName, list);
    }

}
