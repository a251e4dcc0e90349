/*
 * Builds locale-aware date and time formatters and a few time helpers. The pattern-based methods
 * pass a skeleton to getBestDateTimePattern, which orders the fields for the default locale. Each
 * call then wraps that pattern in a new SimpleDateFormat, so callers never share a formatter
 * instance.
 */
package com.bratanix.android.common.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    public static final int MILLISECONDS_PER_HOUR = 3600000;
    /**
     * 3,600,000 × 24 = 86,400,000, which still fits in an int.
     */
    public static final int MILLISECONDS_PER_DAY = MILLISECONDS_PER_HOUR * 24;

    public static DateFormat getDayOfMonthFormat() {
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMd");
        return new SimpleDateFormat( pattern, Locale.getDefault());
    }

    public static DateFormat getTimeOfDayFormat(boolean is24HourFormat) {
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(),
                is24HourFormat ? "HHmm" : "hhmma");
        return new SimpleDateFormat( pattern, Locale.getDefault());
    }

    public static DateFormat getLocalizedDateFormat() {
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMdd");
        return new SimpleDateFormat( pattern, Locale.getDefault());
    }

    /**
     * Chooses "hh:mm a" or "HH:mm" from the device's 12/24-hour setting, and appends "*" when
     * isScorePoint is false. For example, 14:05 for a non-score point in 12-hour mode gives "02:05
     * PM*" in an English locale.
     */
    public static String getStringForAbsoluteTime(Context context, Date date, boolean isScorePoint) {
        boolean is12Hour = uses12HourFormat(context);
        if(is12Hour) {
            return new SimpleDateFormat("hh:mm a").format(date) + (isScorePoint ? "" : "*");
        } else {
            return new SimpleDateFormat("HH:mm").format(date) + (isScorePoint ? "" : "*");
        }
    }

    public static boolean uses12HourFormat(Context context) {
        return !android.text.format.DateFormat.is24HourFormat(context);
    }

    /**
     * Truncates to the start of the hour in the default time zone while keeping the date and hour,
     * so 10:47:12.345 becomes 10:00:00.000.
     */
    public static Date clearMinutes(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
