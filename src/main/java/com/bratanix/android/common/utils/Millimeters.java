/*
 * Wraps a millimeter count as a long and has no conversions of its own. Static *_impl methods
 * handle equality, hashing and text on the raw value, and box_impl and unbox_impl move between the
 * long and an object.
 */
package com.bratanix.android.common.utils;

public final class Millimeters {
    private final long value;

    private Millimeters(long value) {
        this.value = value;
    }

    public static final Millimeters box_impl(long value) {
        return new Millimeters(value);
    }

    public static long constructor_impl(long value) {
        // No validation is done, so any long, including zero or a negative value, passes through
        // unchanged.
        return value;
    }

    public static boolean equals_impl(long value, Object obj) {
        return (obj instanceof Millimeters) && value == ((Millimeters) obj).unbox_impl();
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static int hashCode_impl(long value) {
        // Long.hashCode folds the high and low 32 bits together with XOR, so equal values always
        // give equal hashes.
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
        // For example, 42 gives "Millimeters(value=42)".
        return "Millimeters(value=" + value + ')';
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
