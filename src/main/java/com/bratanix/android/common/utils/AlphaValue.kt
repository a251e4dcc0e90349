package com.bratanix.android.common.utils

@JvmInline
value class AlphaValue private constructor(val value: Float) {

    init {
        // The two factories keep value at exactly 0 or 1; constructor_impl passes any float, so
        // this check can fail there.
        check(value in 0.0f..1.0f) { "$value is not a valid alpha value" }
    }

    companion object {

        fun invisible(): AlphaValue {
            return AlphaValue(0f)
        }

        fun visible(): AlphaValue {
            return AlphaValue(1f)
        }

        /** Java's way to the private constructor (UnitUtilsKt.getAlpha): the checked value. */
        @JvmStatic
        fun constructor_impl(value: Float): Float {
            return AlphaValue(value).value
        }
    }
}
