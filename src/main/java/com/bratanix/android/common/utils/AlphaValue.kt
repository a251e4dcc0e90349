package com.bratanix.android.common.utils

@JvmInline
value class AlphaValue private constructor(val value: Float) {

    init {
        // Private constructor plus the two factories keep value at exactly 0 or 1, so this check
        // cannot fail.
        check(value in 0.0f..1.0f) { "$value is not a valid alpha value" }
    }

    companion object {

        fun invisible(): AlphaValue {
            return AlphaValue(0f)
        }

        fun visible(): AlphaValue {
            return AlphaValue(1f)
        }
    }
}
