/*
 * Provides factory getters that turn a plain number into the raw long form of a unit by passing it
 * through that unit's constructor_impl, plus named conversion factors. Each unit has a long
 * overload and an int overload. Each int overload passes its argument to the same constructor_impl
 * as the matching long overload. The result is a plain long, so the unit is known only from which
 * getter produced it.
 */
package com.bratanix.android.common.utils;

public final class UnitUtilsKt {
    /**
     * These are the factors between neighbouring units; for example, 1000 × 100 × 10 links
     * kilometers to millimeters.
     */
    public static final int CENTIMETERS_PER_METER = 100;
    public static final int HOURS_PER_DAY = 24;
    public static final int METERS_PER_KILOMETER = 1000;
    public static final int MILLIMETERS_PER_CENTIMETER = 10;
    public static final int MINUTE_PER_HOUR = 60;
    public static final int MILLISECONDS_PER_SECOND = 1000;
    public static final int SECONDS_PER_MINUTE = 60;

    public static final long getCm(long cm) {
        return Centimeters.constructor_impl(cm);
    }

    /**
     * Days.constructor_impl returns its argument unchanged, so getD(7L) is 7L.
     */
    public static final long getD(long d) {
        return Days.constructor_impl(d);
    }

    public static final long getHr(long hr) {
        return Hours.constructor_impl(hr);
    }

    public static final long getKm(long km) {
        return Kilometers.constructor_impl(km);
    }

    public static final long getM(long m) {
        return Meters.constructor_impl(m);
    }

    public static final long getMin(long min) {
        return Minutes.constructor_impl(min);
    }

    public static final long getMm(long mm) {
        return Millimeters.constructor_impl(mm);
    }

    public static final long getMs(long ms) {
        return Milliseconds.constructor_impl(ms);
    }

    public static final long getSec(long sec) {
        return Seconds.constructor_impl(sec);
    }

    public static final long getCm(int cm) {
        return Centimeters.constructor_impl(cm);
    }

    /**
     * The int argument widens to long before the call, so getD(7) and getD(7L) both return 7L.
     */
    public static final long getD(int d) {
        return Days.constructor_impl(d);
    }

    public static final long getHr(int hr) {
        return Hours.constructor_impl(hr);
    }

    public static final long getKm(int km) {
        return Kilometers.constructor_impl(km);
    }

    public static final long getM(int m) {
        return Meters.constructor_impl(m);
    }

    public static final long getMin(int min) {
        return Minutes.constructor_impl(min);
    }

    public static final long getMm(int mm) {
        return Millimeters.constructor_impl(mm);
    }

    public static final long getMs(int ms) {
        // Milliseconds.constructor_impl is the identity, so getMs(5) and getMs(5L) both return 5L.
        return Milliseconds.constructor_impl(ms);
    }

    public static final long getSec(int sec) {
        return Seconds.constructor_impl(sec);
    }

    /**
     * Returns a float rather than a long, unlike the unit getters; AlphaValue checks the range.
     */
    public static final float getAlpha(float alpha) {
        return AlphaValue.constructor_impl(alpha);
    }
}
