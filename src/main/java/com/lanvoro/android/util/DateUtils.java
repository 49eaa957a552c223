package com.lanvoro.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates from the server: a Unix time in seconds or milliseconds, or "yyyy-MM-dd[ HH:mm[:ss]]".
 * Text that is none of these is shown as it is.
 */
public class DateUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * The time in milliseconds, or -1 when the text is no date.
     */
    private static long toMillis(String date) {
        if (StringUtils.isEmpty(date)) {
            return -1;
        }
        try {
            long value = Long.parseLong(date.trim());
            return value < 100000000000L ? value * 1000 : value;
        } catch (NumberFormatException e) {
            for (String pattern : PATTERNS) {
                try {
                    return new SimpleDateFormat(pattern).parse(date.trim()).getTime();
                } catch (ParseException ignored) {
                }
            }
            return -1;
        }
    }

    public static String currentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String formatDate(String date, String pattern) {
        long millis = toMillis(date);
        return millis < 0 ? date : new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String formatDate(String date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    public static String formatTime(String date) {
        return formatDate(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * "刚刚", "n分钟前", "n小时前", "n天前", then the date.
     */
    public static String formatRelativeTime(String date) {
        long millis = toMillis(date);
        if (millis < 0) {
            return date;
        }
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return formatDate(date);
    }

    public static String formatFriendlyTime(String date) {
        return formatRelativeTime(date);
    }

    public static boolean isToday(String date) {
        long millis = toMillis(date);
        return millis >= 0 && formatDate(date).equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    /**
     * Whole years from the date to today: an age from a birth date.
     */
    public static int getYearDiff(String date) {
        long millis = toMillis(date);
        if (millis < 0) {
            return 0;
        }
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < from.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == from.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return Math.max(years, 0);
    }

    public static String getAge(String birth) {
        return String.valueOf(getYearDiff(birth));
    }
}
