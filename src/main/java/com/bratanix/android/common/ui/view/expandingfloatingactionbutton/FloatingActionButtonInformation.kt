/*
 * Mutable holder for a button's nullable background and foreground tints and its visibility.
 */
package com.bratanix.android.common.ui.view.expandingfloatingactionbutton

import android.content.res.ColorStateList

data class FloatingActionButtonInformation(
    var backgroundColor: ColorStateList?,
    var foregroundColor: ColorStateList?,
    var visibility: Int
)
