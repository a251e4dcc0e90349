/*
 * Builds a Monday-first list of seven weekday entries, each pairing a fixed three-letter code with
 * a short weekday name from the default locale's DateFormatSymbols. Callers compare or store the
 * code, and the representation is the locale text with its last character removed. Equality and
 * hashing use both fields, so two entries with the same code but different locale text are not
 * equal.
 */
package com.bratanix.android.common.utils;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.List;

public class CommonWeekDayString implements Serializable {

    public String representation;
    public String codeValue;

    public CommonWeekDayString(String codeValue, String representation ) {
        this.representation = representation;
        this.codeValue = codeValue;
    }

    /**
     * The short-weekday array is indexed by the Calendar day constants, SUNDAY = 1 through
     * SATURDAY = 7, and index 0 is unused. Reading indexes 2..7 and then 1 therefore gives
     * Monday-first order. Each label loses its final character, so in an English locale "Mon"
     * becomes "Mo".
     */
    public static List<CommonWeekDayString> getStringDaysForAllWeek() {
        String[] weekDays = new DateFormatSymbols().getShortWeekdays();
        CommonWeekDayString[] weekDayStrings = new CommonWeekDayString[7];
        String monday = weekDays[2];
        weekDayStrings[0] = new CommonWeekDayString("MON", monday.substring(0, monday.length() - 1));
        String tuesday = weekDays[3];
        weekDayStrings[1] = new CommonWeekDayString("TUE", tuesday.substring(0, tuesday.length() - 1));
        String wednesday = weekDays[4];
        weekDayStrings[2] = new CommonWeekDayString("WED", wednesday.substring(0, wednesday.length() - 1));
        String thursday = weekDays[5];
        weekDayStrings[3] = new CommonWeekDayString("THU", thursday.substring(0, thursday.length() - 1));
        String friday = weekDays[6];
        weekDayStrings[4] = new CommonWeekDayString("FRI", friday.substring(0, friday.length() - 1));
        String saturday = weekDays[7];
        weekDayStrings[5] = new CommonWeekDayString("SAT", saturday.substring(0, saturday.length() - 1));
        String sunday = weekDays[1];
        weekDayStrings[6] = new CommonWeekDayString("SUN", sunday.substring(0, sunday.length() - 1));
        // The list is fixed-size and backed by the array. set works, but add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(weekDayStrings);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommonWeekDayString that = (CommonWeekDayString) o;

        // Both fields must be non-null, because equals and hashCode call methods on them directly.
        if (!representation.equals(that.representation)) return false;
        return codeValue.equals(that.codeValue);
    }

    @Override
    public int hashCode() {
        int result = representation.hashCode();
        result = 31 * result + codeValue.hashCode();
        return result;
    }
}
