/*
 * Wraps a long count of centimeters. The static *_impl helpers work on the raw long, and the
 * instance methods delegate to them with the stored value.
 */
package com.bratanix.android.common.utils;

public final class Centimeters {
	private final long value;

	private Centimeters(long value) {
		this.value = value;
	}

	public static final Centimeters box_impl(long value) {
		return new Centimeters(value);
	}

	public static long constructor_impl(long value) {
		return value;
	}

	/**
	 * True only for another Centimeters holding the same value; a Long of the same number gives
	 * false.
	 */
	public static boolean equals_impl(long value, Object other) {
		if (!(other instanceof Centimeters)) {
			return false;
		} else {
			return value == ((Centimeters) other).unbox_impl();
		}
	}

	public static final boolean equals_impl0(long first, long second) {
		return first == second;
	}

	public static int hashCode_impl(long value) {
		return Long.hashCode(value);
	}

	/**
	 * Multiplies by 10, so 25 cm gives 250 mm as a raw long. Values above Long.MAX_VALUE / 10 wrap
	 * on overflow.
	 */
	public static final long toMm_Pyhqy_A(long value) {
		return Millimeters.constructor_impl(10 * value);
	}

	public static String toString_impl(long value) {
		return "Centimeters(value=" + value + ')';
	}

	@Override
	public boolean equals(Object other) {
		return equals_impl(this.value, other);
	}

	public final long getValue() {
		return this.value;
	}

	@Override
	public int hashCode() {
		return hashCode_impl(this.value);
	}

	@Override
	public String toString() {
		return toString_impl(this.value);
	}

	public final long unbox_impl() {
		return this.value;
	}
}
