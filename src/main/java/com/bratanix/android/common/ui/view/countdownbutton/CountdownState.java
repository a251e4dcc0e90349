/*
 * Lists the three states a countdown can be in: idle, active, complete.
 */
package com.bratanix.android.common.ui.view.countdownbutton;

public enum CountdownState {
    IDLE,
    ACTIVE,
    COMPLETE;
}
