/*
 * Wraps a count of days as a long. The static *_impl methods work on the raw long so callers can
 * use the unit without allocating an object, and box_impl and unbox_impl convert between the raw
 * value and a Days object. Conversions multiply by fixed factors in long arithmetic, which wraps
 * silently on overflow instead of throwing.
 */
package com.bratanix.android.common.utils;

public final class Days {
    private final long value;

    private Days(long value) {
        this.value = value;
    }

    public static final Days box_impl(long value) {
        return new Days(value);
    }

    /**
     * Returns the value unchanged with no range check, so zero and negative counts are accepted.
     */
    public static long constructor_impl(long value) {
        return value;
    }

    public static boolean equals_impl(long value, Object obj) {
        // The instanceof check rejects null and the other unit types, so Days(5) never equals
        // Hours(5).
        return (obj instanceof Days) && value == ((Days) obj).unbox_impl();
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static int hashCode_impl(long value) {
        return Long.hashCode(value);
    }

    public static final long toHrs_svOo1Es(long value) {
        return Hours.constructor_impl(value * 24);
    }

    public static final long toMin_J0Vs_zE(long value) {
        return Minutes.constructor_impl(value * 24 * 60);
    }

    public static final long toMs_Ukqd0Qs(long value) {
        long sixty = 60;
        // For example, 1 day becomes 24 × 60 × 60 × 1000 = 86,400,000 ms.
        return Milliseconds.constructor_impl((value * 24 * sixty * sixty) * 1000);
    }

    public static final long toSecs_jeMcYqw(long value) {
        long sixty = 60;
        return Seconds.constructor_impl(value * 24 * sixty * sixty);
    }

    @Override
    public String toString() {
        return toString_impl(this.value);
    }

    public final long getValue() {
        return this.value;
    }

    public static String toString_impl(long value) {
        return "Days(value=" + value + ')';
    }

    @Override
    public int hashCode() {
        return hashCode_impl(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        return equals_impl(this.value, obj);
    }

    public final long unbox_impl() {
        return this.value;
    }
}
