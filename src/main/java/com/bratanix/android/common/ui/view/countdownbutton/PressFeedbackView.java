/*
 * Lets a view show distinct feedback for its pressed and released states.
 */
package com.bratanix.android.common.ui.view.countdownbutton;

public interface PressFeedbackView {
    void displayPressedFeedback();

    void displayReleasedFeedback();
}
