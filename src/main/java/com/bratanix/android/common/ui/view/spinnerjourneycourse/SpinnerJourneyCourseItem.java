/*
 * Contract for spinner entries: display text, a match value, and whether the entry is selectable.
 */
package com.bratanix.android.common.ui.view.spinnerjourneycourse;

interface SpinnerJourneyCourseItem {

    @SuppressWarnings("unused")
    String getName();

    @SuppressWarnings("unused")
    String getTime();

    Object getValue();

    boolean isToBeDisplayInDropDown();
}
