/*
 * Wraps a minute count as a long, with static *_impl methods for the raw value and box_impl and
 * unbox_impl for the object form. Conversions down to seconds and milliseconds multiply in long
 * arithmetic, which wraps silently on overflow.
 */
package com.bratanix.android.common.utils;

public final class Minutes {
    private final long value;

    private Minutes(long value) {
        this.value = value;
    }

    public static final Minutes box_impl(long value) {
        return new Minutes(value);
    }

    public static long constructor_impl(long value) {
        return value;
    }

    public static boolean equals_impl(long value, Object obj) {
        // Another unit type holding the same number is not equal.
        return (obj instanceof Minutes) && value == ((Minutes) obj).unbox_impl();
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static int hashCode_impl(long value) {
        return Long.hashCode(value);
    }

    public static final long toMs_Ukqd0Qs(long value) {
        // For example, 5 minutes gives 5 × 60 × 1000 = 300,000 ms.
        return Milliseconds.constructor_impl((value * 60) * 1000);
    }

    public static final long toSecs_jeMcYqw(long value) {
        // For example, 5 minutes gives 5 × 60 = 300 s.
        return Seconds.constructor_impl(value * 60);
    }

    @Override
    public String toString() {
        return toString_impl(this.value);
    }

    public final long getValue() {
        return this.value;
    }

    public static String toString_impl(long value) {
        return "Minutes(value=" + value + ')';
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
