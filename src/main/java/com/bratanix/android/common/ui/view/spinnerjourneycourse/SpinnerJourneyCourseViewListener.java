/*
 * Callback receiving the stop a user picks in the spinner.
 */
package com.bratanix.android.common.ui.view.spinnerjourneycourse;

public interface SpinnerJourneyCourseViewListener {
    void onJourneyCourseItemSelected(SpinnerJourneyCourseItemStop item);
}
