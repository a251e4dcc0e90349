/*
 * Wraps a second count as a long. Static *_impl methods operate on the raw value, box_impl and
 * unbox_impl switch to and from an object, and toMs_Ukqd0Qs converts to milliseconds.
 */
package com.bratanix.android.common.utils;

public final class Seconds {
    private final long value;

    private Seconds(long value) {
        this.value = value;
    }

    public static final Seconds box_impl(long value) {
        return new Seconds(value);
    }

    public static long constructor_impl(long value) {
        return value;
    }

    public static boolean equals_impl(long value, Object obj) {
        // The instanceof check rejects null and every other type.
        return (obj instanceof Seconds) && value == ((Seconds) obj).unbox_impl();
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static int hashCode_impl(long value) {
        return Long.hashCode(value);
    }

    public static final long toMs_Ukqd0Qs(long value) {
        // For example, 90 s gives 90,000 ms. The long multiplication wraps silently for inputs
        // above Long.MAX_VALUE / 1000.
        return Milliseconds.constructor_impl(value * 1000);
    }

    @Override
    public String toString() {
        return toString_impl(this.value);
    }

    public final long getValue() {
        return this.value;
    }

    public static String toString_impl(long value) {
        return "Seconds(value=" + value + ')';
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
