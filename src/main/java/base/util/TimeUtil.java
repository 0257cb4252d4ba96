package base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and hour/day boundaries in the device's time zone.
 */
public class TimeUtil {

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTime(long time, String pattern) {
        return format(time, pattern);
    }

    /**
     * Formats a duration such as 3723000 ms as "1h 2min 3s" with the given unit texts. Unless
     * keepZeroUnits is set, hour and minute parts that are 0 are left out; the seconds part is
     * always written.
     */
    public static String formatDuration(long millis, boolean keepZeroUnits, String hourUnit, String minuteUnit, String secondUnit) {
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        StringBuilder sb = new StringBuilder();
        if (keepZeroUnits || hours > 0) {
            sb.append(hours).append(hourUnit);
        }
        if (keepZeroUnits || hours > 0 || minutes > 0) {
            sb.append(minutes).append(minuteUnit);
        }
        sb.append(seconds).append(secondUnit);
        return sb.toString();
    }

    /**
     * Start of the hour that contains the time.
     */
    public static long getHourStartTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getCurrentHourStartTime(long currentTime) {
        return getHourStartTime(currentTime);
    }

    /**
     * Midnight at the start of the day that contains the time.
     */
    public static long getDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getHourStartTime(time));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar.getTimeInMillis();
    }
}
