/*
 * Wraps an hour count as a long, using the same raw-value and boxed-object scheme as the other
 * unit classes. Static *_impl methods act on the long, and box_impl and unbox_impl convert between
 * forms. Conversions to minutes, seconds and milliseconds multiply without overflow checks.
 */
package com.bratanix.android.common.utils;

public final class Hours {
    private final long value;

    private Hours(long value) {
        this.value = value;
    }

    public static final Hours box_impl(long value) {
        return new Hours(value);
    }

    public static long constructor_impl(long value) {
        return value;
    }

    public static boolean equals_impl(long value, Object obj) {
        // Only another Hours with the same value is equal; null and other unit types give false.
        return (obj instanceof Hours) && value == ((Hours) obj).unbox_impl();
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static int hashCode_impl(long value) {
        return Long.hashCode(value);
    }

    public static final long toMin_J0Vs_zE(long value) {
        return Minutes.constructor_impl(value * 60);
    }

    public static final long toMs_Ukqd0Qs(long value) {
        long sixty = 60;
        // For example, 2 hours becomes 2 × 3,600 × 1000 = 7,200,000 ms.
        return Milliseconds.constructor_impl((value * sixty * sixty) * 1000);
    }

    public static final long toSecs_jeMcYqw(long value) {
        long sixty = 60;
        return Seconds.constructor_impl(value * sixty * sixty);
    }

    @Override
    public String toString() {
        return toString_impl(this.value);
    }

    public final long getValue() {
        return this.value;
    }

    public static String toString_impl(long value) {
        return "Hours(value=" + value + ')';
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
