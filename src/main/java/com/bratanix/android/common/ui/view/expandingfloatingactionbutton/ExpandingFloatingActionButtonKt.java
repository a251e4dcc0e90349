/*
 * Holds the expanding action button's animation duration as shared static state; it starts at 200
 * ms and can be replaced at runtime through the setter.
 */
package com.bratanix.android.common.ui.view.expandingfloatingactionbutton;

public final class ExpandingFloatingActionButtonKt {
    public static final long ANIMATION_DURATION_MS = 200L;
    public static final int LAST_BUTTON_CLICK_BUFFER_MS = 50;
    private static long animationDurationInMs = ANIMATION_DURATION_MS;

    public static final long getAnimationDurationInMs() {
        return animationDurationInMs;
    }

    public static final void setAnimationDurationInMs(long animationDurationInMs) {
        ExpandingFloatingActionButtonKt.animationDurationInMs = animationDurationInMs;
    }
}
