/*
 * Darkens a color int by converting it to HSV, lowering the value (brightness) component, and
 * converting it back.
 */
package com.bratanix.android.common.utils

import android.graphics.Color

object ColorUtils {
    fun darkenColor(
        colorInt: Int,
        factor: Float? = null,
    ): Int {
        val hsvArray = rbgToHsv(colorInt)
        // The default step is 0.20, so a value of 0.5 becomes 0.3; clamping means a large factor
        // gives black.
        val value = (hsvArray[2] - (factor ?: 0.20f)).coerceIn(0f, 1f)
        hsvArray[2] = value
        // The one-argument HSVToColor returns a fully opaque color, so the input's alpha is not
        // kept.
        return hsvToRgb(hsvArray)
    }

    fun rbgToHsv(colorInt: Int): FloatArray {
        val hsvArray = FloatArray(3)
        Color.colorToHSV(colorInt, hsvArray)
        return hsvArray
    }

    fun hsvToRgb(hsvArray: FloatArray): Int {
        return Color.HSVToColor(hsvArray)
    }
}
