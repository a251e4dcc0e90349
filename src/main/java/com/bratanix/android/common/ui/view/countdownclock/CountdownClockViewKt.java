/*
 * Named values for the arc's start angle, the paint alpha and the degrees per second.
 */
package com.bratanix.android.common.ui.view.countdownclock;

public final class CountdownClockViewKt {
    private static final float ARC_START_ANGLE = 270.0f;
    private static final int COUNTDOWN_PAINT_ALPHA = 70;
    private static final int DEGREE_PER_SEC = 6;
}
