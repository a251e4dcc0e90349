/*
 * Wraps a millisecond count as a long and receives the results of the time units' toMs_Ukqd0Qs
 * conversions. Static *_impl methods act on the raw long, and box_impl and unbox_impl convert to
 * and from an object. Its constructor is public, so instances can be created directly as well as
 * through box_impl.
 */
package com.bratanix.android.common.utils;

public final class Milliseconds {
    private final long value;

    public Milliseconds(long value) {
        this.value = value;
    }

    public static final Milliseconds box_impl(long value) {
        return new Milliseconds(value);
    }

    public static long constructor_impl(long value) {
        return value;
    }

    public static boolean equals_impl(long value, Object obj) {
        // Returns false for null and for any object that is not a Milliseconds.
        return (obj instanceof Milliseconds) && value == ((Milliseconds) obj).unbox_impl();
    }

    public static final boolean equals_impl0(long first, long second) {
        // Compares raw values without boxing, so 1000 and 1000 are equal.
        return first == second;
    }

    public static int hashCode_impl(long value) {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return toString_impl(this.value);
    }

    public final long getValue() {
        return this.value;
    }

    public static String toString_impl(long value) {
        return "Milliseconds(value=" + value + ')';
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
