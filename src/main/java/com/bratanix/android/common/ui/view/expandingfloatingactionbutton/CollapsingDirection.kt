/*
 * Maps each collapsing direction to a signed integer and back, falling back to NONE for unknown
 * values.
 */
package com.bratanix.android.common.ui.view.expandingfloatingactionbutton

enum class CollapsingDirection(val directionValue: Int) {
    TOP(-1), BOTTOM(1), START(-2), END(2), NONE(0);

    companion object {
        private val map = values().associateBy(CollapsingDirection::directionValue)
        fun fromValue(value : Int) = map[value] ?: NONE
    }
}
