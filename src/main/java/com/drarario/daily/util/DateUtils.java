/*
 * Formats and parses times for display. Epoch-millisecond values become patterned dates, mm:ss
 * clocks, minutes'seconds" durations or relative "ago" texts built from suffixes in a static
 * table, and strings parse back to milliseconds. Each pattern uses a fresh SimpleDateFormat in the
 * default locale and time zone. Parse failures are printed and become 0 or an empty string rather
 * than exceptions.
 */
package com.drarario.daily.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DateUtils {
    /**
     * Suffix texts keyed by name. The relative formatters append one of them to a count, and
     * duration_format is the pattern for formatDuration.
     */
    private static HashMap<String, String> timeTexts;
    /**
     * Month names keyed 0 to 11, matching Calendar.MONTH numbering.
     */
    private static HashMap<Integer, String> monthNames;

    static {
        timeTexts = new HashMap<String, String>();
        DateUtils.timeTexts.put("short_time_years_ago", "年前");
        DateUtils.timeTexts.put("short_time_days_ago", "天前");
        DateUtils.timeTexts.put("short_time_hours_ago", "小时前");
        DateUtils.timeTexts.put("short_time_minutes_ago", "分钟前");
        DateUtils.timeTexts.put("short_time_recently", "刚刚");
        DateUtils.timeTexts.put("duration_format", "%1$02d\'%2$02d\"");
        DateUtils.monthNames = new HashMap<Integer, String>();
        DateUtils.monthNames.put(0, "一月");
        DateUtils.monthNames.put(1, "二月");
        DateUtils.monthNames.put(2, "三月");
        DateUtils.monthNames.put(3, "四月");
        DateUtils.monthNames.put(4, "五月");
        DateUtils.monthNames.put(5, "六月");
        DateUtils.monthNames.put(6, "七月");
        DateUtils.monthNames.put(7, "八月");
        DateUtils.monthNames.put(8, "九月");
        DateUtils.monthNames.put(9, "十月");
        DateUtils.monthNames.put(10, "十一月");
        DateUtils.monthNames.put(11, "十二月");
    }

    public static String formatDate(final long date, final String formatString) {
        final SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        return sdf.format(new Date(date));
    }

    /**
     * True when the given millis fall on today's year, month and day in the default time zone.
     */
    public static boolean isSameDay(final long date) {
        final Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(date);
        final int year1 = c1.get(Calendar.YEAR);
        final int month1 = c1.get(Calendar.MONTH);
        final int day1 = c1.get(Calendar.DAY_OF_MONTH);
        final Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date());
        final int year2 = c2.get(Calendar.YEAR);
        final int month2 = c2.get(Calendar.MONTH);
        final int day2 = c2.get(Calendar.DAY_OF_MONTH);
        return year1 == year2 && month1 == month2 && day1 == day2;
    }

    public static long parseTimeOfDay(final String timestamp) {
        // kk is hour 1-24 and S is milliseconds, so the input is a time with the milliseconds
        // written straight after the seconds. With no date part, the result is relative to 1
        // January 1970 in the default time zone.
        final SimpleDateFormat s = new SimpleDateFormat("kk:mm:ssS");
        return parseMillis(timestamp, s);
    }

    public static long parseDate(final String timestamp, final String format) {
        final SimpleDateFormat s = new SimpleDateFormat(format);
        return parseMillis(timestamp, s);
    }

    public static String getMonthName(final Integer month) {
        // Returns null for any key outside 0 to 11.
        return DateUtils.monthNames.get(month);
    }

    public static long parseMillis(final String timestamp, final DateFormat sdf) {
        // Stays 0 when parsing fails, so callers cannot tell a failure from the epoch itself.
        long millis = 0L;
        try {
            final Date date = sdf.parse(timestamp);
            millis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static String formatClock(final long duration) {
        if (duration <= 0L) {
            return "00:00";
        }
        // Input is milliseconds, and adding 500 rounds to the nearest second. Example: 61,499
        // becomes 61,999, giving 01:01, while 61,500 becomes 62,000, giving 01:02.
        final int intDuration = (int) duration + 500;
        // Minutes are not folded into hours, so 3,600,000 ms prints 60:00.
        final int m = intDuration / 1000 / 60;
        String mm = "" + m;
        if (m < 10) {
            mm = "0" + m;
        }
        final int s = intDuration / 1000 % 60;
        String ss = s + "";
        if (s < 10) {
            ss = "0" + s;
        }
        return mm + ":" + ss;
    }

    public static String formatTimeAgo(final long time) {
        final long currentTime = Calendar.getInstance().getTimeInMillis();
        final Date d = new Date(time);
        // Delta is in whole seconds. A future time gives a negative delta and falls through to the
        // recently text.
        final long delta = (currentTime - d.getTime()) / 1000L;
        // Thresholds are 365 days, 1 day, 1 hour and 1 minute, each exclusive. Exactly 60 seconds
        // still reads as recently, while 90 seconds gives 1 plus the minutes suffix.
        if (delta > 31536000L) {
            return (int) (delta / 31536000L) + DateUtils.timeTexts.get("short_time_years_ago");
        }
        if (delta > 86400L) {
            return (int) (delta / 86400L) + DateUtils.timeTexts.get("short_time_days_ago");
        }
        if (delta > 3600L) {
            return (int) (delta / 3600L) + DateUtils.timeTexts.get("short_time_hours_ago");
        }
        if (delta > 60L) {
            return (int) (delta / 60L) + DateUtils.timeTexts.get("short_time_minutes_ago");
        }
        return DateUtils.timeTexts.get("short_time_recently");
    }

    public static String formatDuration(final long duration) {
        // Input is seconds, printed as zero-padded minutes and seconds: 125 becomes 02'05".
        // Minutes grow past 99 without wrapping.
        return String.format(Locale.getDefault(), DateUtils.timeTexts.get("duration_format"), duration / 60L, duration % 60L);
    }

    public static String formatDurationString(final String duration) {
        // Returned unchanged when the text is not a valid long.
        String res = "";
        try {
            final long dur = Long.valueOf(duration);
            res = formatDuration(dur);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static String formatTimeAgoFromString(final String time) {
        final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse passes 0, which is older than 30 days and so prints as a month-day date.
        return formatRelativeDate((date == null) ? 0L : date.getTime());
    }

    public static String formatRelativeDate(final long date) {
        String ret = "";
        try {
            final long currentTime = Calendar.getInstance().getTimeInMillis();
            final Date d = new Date(date);
            final long delta = (currentTime - d.getTime()) / 1000L;
            // Unlike formatTimeAgo, anything older than 30 days shows as MM-dd instead of a count
            // of years or days ago.
            if (delta > 2592000L) {
                ret = formatDate(date, "MM-dd");
            } else if (delta > 86400L) {
                ret = (int) (delta / 86400L) + DateUtils.timeTexts.get("short_time_days_ago");
            } else if (delta > 3600L) {
                ret = (int) (delta / 3600L) + DateUtils.timeTexts.get("short_time_hours_ago");
            } else if (delta > 60L) {
                ret = (int) (delta / 60L) + DateUtils.timeTexts.get("short_time_minutes_ago");
            } else {
                ret = DateUtils.timeTexts.get("short_time_recently");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
