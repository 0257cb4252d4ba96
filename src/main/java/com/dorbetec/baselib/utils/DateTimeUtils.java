/*
 * Static date helpers: shared display formatters, conversions between epoch milliseconds and Date,
 * local-midnight and weekday calculations, month lengths, and a server clock based on the boot
 * clock. Most results use the device's default time zone and locale. todayCompactDate takes its
 * date from ServerTimeUtils.getAdjustedDate, and PrefsUtils uses it to tag date-scoped values.
 * setServerTime and getServerTime share the "server_time_diff" preference with ServerTimeUtils.
 * They store server time minus SystemClock.elapsedRealtime(), so later reads follow the monotonic
 * boot clock rather than the wall clock.
 */
package com.dorbetec.baselib.utils;

import android.os.SystemClock;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * The formatters are shared static instances, built once with the default locale when the
     * class loads.
     */
    public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final DateFormat monthDayTimeFormatCn = new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.getDefault());

    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final DateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static final DateFormat dotMonthDayFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());
    public static final DateFormat slashMonthDayFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    public static final DateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    public static final DateFormat dotMonthDayTimeFormat = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());
    public static final DateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    public static final DateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static final DateFormat dotHourMinuteFormat = new SimpleDateFormat("HH.mm", Locale.getDefault());

    /**
     * Reads millis as epoch milliseconds and renders them in the given formatter's own time zone.
     */
    public static String format(long millis, DateFormat dateFormat) {
        return dateFormat.format(new Date(millis));
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    public static String formatNow(DateFormat dateFormat) {
        return format(System.currentTimeMillis(), dateFormat);
    }

    public static Date now() {
        return new Date();
    }

    /**
     * Zeroes hour, minute, second and millisecond on the current time, which gives local midnight
     * at the start of today in the default time zone.
     */
    public static long todayStartMillis() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The offset is multiplied by unit to get milliseconds, so unit 1000 with offset -5 moves the
     * date back five seconds.
     */
    public static Date addOffset(Date date, long offset, int unit) {
        return toDate(toMillis(date) + scale(offset, unit));
    }

    private static long scale(long offset, int unit) {
        return offset * unit;
    }

    /**
     * Returns Calendar's numbering, where Sunday is 1 and Saturday is 7.
     */
    public static int dayOfWeekOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int dayOfWeekAt(long time) {
        return dayOfWeekOf(toDate(time));
    }

    private static final String[] chineseZodiacNames = {
            "猴", "鸡", "狗", "猪",
            "鼠", "牛", "虎", "兔",
            "龙", "蛇", "马", "羊"
    };

    private static final String[] westernZodiacNames = {
            "aquarius", "pisces", "aries", "taurus", "gemini", "cancer",
            "leo", "virgo", "libra", "scorpio", "sagittarius", "capricorn"
    };

    private static final int[] zodiacStartDays = {
            20, 19, 21, 21, 21, 22,
            23, 23, 23, 24, 23, 22
    };

    /**
     * Converts Calendar's Sunday-first numbering to ISO order: Sunday (1) becomes 7, Monday (2)
     * becomes 1 and Saturday (7) becomes 6.
     */
    public static int todayIsoWeekday() {
        int c = dayOfWeekAt(System.currentTimeMillis());
        if (c == 1) {
            return 7;
        } else {
            return c - 1;
        }
    }

    /**
     * Formats the server-adjusted date as yyyyMMdd in the default time zone; PrefsUtils builds its
     * per-day prefix from this string.
     */
    public static String todayCompactDate() {
        Date date = ServerTimeUtils.getAdjustedDate();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(date);
    }

    /**
     * month is 1-based and is shifted to Calendar's 0-based MONTH. Rolling back one day from day 1
     * wraps to the last day of the same month without changing the month, so a leap year with
     * month 2 gives 29.
     */
    public static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DATE, 1);
        c.roll(Calendar.DATE, -1);
        return c.get(Calendar.DATE);
    }

    /**
     * Returns the current local hour, 0 to 23, by formatting with HH and parsing the two digits.
     */
    public static int currentHour() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("HH");
        Date d1 = new Date(time);
        String hour = format.format(d1);
        return Integer.parseInt(hour);
    }

    /**
     * Cached offset of server time from elapsedRealtime; -1 marks it as not yet loaded from prefs.
     */
    private static long cachedServerTimeDiff = -1;
    /**
     * Stores the server-minus-boot-clock difference both in prefs and in the cache, so
     * getServerTime can use it without reading prefs again.
     */
    public static void setServerTime(long serverTimestamp) {
        long diff = serverTimestamp - SystemClock.elapsedRealtime();
        PrefsUtils.putLong("server_time_diff", diff);
        cachedServerTimeDiff = diff;
    }

    public static long getServerTime() {
        // A negative cached value means the diff has not been read yet. It is then loaded from
        // prefs, defaulting to the device clock's diff when nothing is stored.
        if (cachedServerTimeDiff < 0) {
            cachedServerTimeDiff = PrefsUtils.getLong("server_time_diff", System.currentTimeMillis() - SystemClock.elapsedRealtime());
        }
        // Adding the offset to the monotonic boot clock keeps the result moving forward even if
        // the user changes the wall clock.
        return SystemClock.elapsedRealtime() + cachedServerTimeDiff;
    }
}
