/*
 * Wraps a meter count as a long. Static *_impl methods work on the raw long, box_impl creates an
 * object, and unbox_impl or getValue reads the value back. Conversions to smaller units multiply
 * by 100 and then 10 with no overflow check.
 */
package com.bratanix.android.common.utils;

public final class Meters {
    private final long value;

    private Meters(long value) {
        this.value = value;
    }

    public static final Meters box_impl(long value) {
        return new Meters(value);
    }

    public static long constructor_impl(long value) {
        return value;
    }

    public static boolean equals_impl(long value, Object obj) {
        return (obj instanceof Meters) && value == ((Meters) obj).unbox_impl();
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static int hashCode_impl(long value) {
        return Long.hashCode(value);
    }

    public static final long toCm_tXFJIJ0(long value) {
        // For example, 250 m gives 250 × 100 = 25,000.
        return Centimeters.constructor_impl(value * 100);
    }

    public static final long toMm_tXFJIJ0(long value) {
        // For example, 250 m gives 250 × 100 × 10 = 250,000.
        return Centimeters.constructor_impl((value * 100) * 10);
    }

    @Override
    public String toString() {
        return toString_impl(this.value);
    }

    public final long getValue() {
        return this.value;
    }

    public static String toString_impl(long value) {
        return "Meters(value=" + value + ')';
    }

    @Override
    public int hashCode() {
        return hashCode_impl(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to equals_impl, so a boxed Meters equals only another Meters holding the same
        // long.
        return equals_impl(this.value, obj);
    }

    public final long unbox_impl() {
        return this.value;
    }
}
