/*
 * Button shapes keyed by ordinal; fromInt throws NoSuchElementException for unmatched integers.
 */
package com.bratanix.android.common.ui.view.countdownbutton

enum class CountdownButtonType {
    BUTTON_TYPE_CIRCULAR,
    BUTTON_TYPE_RECTANGULAR;

    companion object {
        fun fromInt(arg: Int) = values().first { it.ordinal == arg }
    }
}
