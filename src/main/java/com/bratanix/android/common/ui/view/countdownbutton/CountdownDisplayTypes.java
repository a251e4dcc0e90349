/*
 * Integer codes accepted by countdownDisplayType: INCREASING is 0 and DECREASING is 1.
 */
package com.bratanix.android.common.ui.view.countdownbutton;

public final class CountdownDisplayTypes {
    public static final CountdownDisplayTypes INSTANCE = new CountdownDisplayTypes();
    public static final int DECREASING = 1;
    public static final int INCREASING = 0;

    private CountdownDisplayTypes() {
    }
}
