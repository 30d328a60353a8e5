package com.obvinix.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing in the device's time zone.
 */
public final class TimeUtil {

    public enum TimeType {
        TYPE_HHMMSS
    }

    public static String getCurrentTime(String pattern) {
        return formatTime(new Date(), pattern);
    }

    /**
     * Epoch milliseconds of the text, or 0 when it does not match the pattern.
     */
    public static long parseTime(String time, String pattern) {
        if (time == null) return 0;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatTime(Date date, String pattern) {
        if (date == null) return "";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getTodayDate() {
        return getCurrentTime("yyyy-MM-dd");
    }

    public static String getToday() {
        return getTodayDate();
    }

    /**
     * A duration in seconds as "HH:mm:ss" (hours may pass 24); separator null means ":".
     */
    public static String formatDuration(long seconds, TimeType type, String separator) {
        if (seconds < 0) seconds = 0;
        String sep = separator == null ? ":" : separator;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return String.format(Locale.US, "%02d%s%02d%s%02d", h, sep, m, sep, s);
    }
}
