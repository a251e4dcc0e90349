/*
 * Picks black or white text for a background color. It computes the luma from the 0–255 red, green
 * and blue channels with weights 0.299, 0.587 and 0.114, and compares it with a threshold; alpha
 * is ignored.
 */
package com.bratanix.android.common.utils;

import android.graphics.Color;

public class ContrastColorHelper {
    private static final int DEFAULT_LUMINESCENCE_THRESHOLD = 0xA2;

    public static int getContrastColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        double  y = 0.299 * r + 0.587 * g + 0.114 * b;
        // The default threshold is 0xA2, which is 162. Pure yellow gives 76.2 + 149.7 = 225.9, so
        // black; pure blue gives 29.1, so white. A luma exactly equal to the threshold yields
        // white.
        return y > DEFAULT_LUMINESCENCE_THRESHOLD ? Color.BLACK : Color.WHITE;
    }

    public static int getContrastColor(int color, int luminance) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        double  y = 0.299 * r + 0.587 * g + 0.114 * b;
        return y > luminance ? Color.BLACK : Color.WHITE;
    }
}
