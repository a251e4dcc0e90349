/*
 * Wraps a kilometer count as a long, with static *_impl methods on the raw value and box_impl and
 * unbox_impl to move between the long and an object. Conversions multiply by 1000, then 100, then
 * 10 in long arithmetic, so very large counts wrap without an error.
 */
package com.bratanix.android.common.utils;

public final class Kilometers {
    private final long value;

    private Kilometers(long value) {
        this.value = value;
    }

    public static final Kilometers box_impl(long value) {
        return new Kilometers(value);
    }

    public static long constructor_impl(long value) {
        return value;
    }

    public static boolean equals_impl(long value, Object obj) {
        // Equality requires a Kilometers with the same value; a Meters holding the same number is
        // not equal.
        return (obj instanceof Kilometers) && value == ((Kilometers) obj).unbox_impl();
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static int hashCode_impl(long value) {
        return Long.hashCode(value);
    }

    public static final long toCm_tXFJIJ0(long value) {
        // For example, 3 km gives 3 × 1000 × 100 = 300,000.
        return Centimeters.constructor_impl((value * 1000) * 100);
    }

    public static final long toM_7rrKN5o(long value) {
        return Meters.constructor_impl(value * 1000);
    }

    public static final long toMm_tXFJIJ0(long value) {
        // For example, 3 km gives 3 × 1000 × 100 × 10 = 3,000,000.
        return Centimeters.constructor_impl(((value * 1000) * 100) * 10);
    }

    @Override
    public String toString() {
        return toString_impl(this.value);
    }

    public final long getValue() {
        return this.value;
    }

    public static String toString_impl(long value) {
        return "Kilometers(value=" + value + ')';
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
