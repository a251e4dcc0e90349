/*
 * Binding adapter that pushes a countdown value in whole seconds into the clock view and then
 * refreshes its display.
 */
package com.bratanix.android.common.ui.view.countdownclock;

import com.bratanix.android.common.utils.Seconds;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownClockDatabindingExtensions {
    public static final CountdownClockDatabindingExtensions INSTANCE = new CountdownClockDatabindingExtensions();

    private CountdownClockDatabindingExtensions() {
    }

    public static final void setCountdownValue(CountdownClockView $this$setCountdownValue, Integer countdownSeconds) {
        Intrinsics.checkNotNullParameter($this$setCountdownValue, "<this>");
        // A null value clears the stored countdown, so the redraw below shows the face without the
        // wedge and leaves the hand where it was.
        $this$setCountdownValue.setCurrentCountdown_f2nTcLA(countdownSeconds != null ? Seconds.box_impl(Seconds.constructor_impl(countdownSeconds.intValue())) : null);
        $this$setCountdownValue.updateClockDisplay();
    }
}
