/*
 * Immutable stop entry holding an opaque value, a stop name and a departure time. The value is
 * what SpinnerJourneyCourseView compares with equals when selecting by item or by value.
 */
package com.bratanix.android.common.ui.view.spinnerjourneycourse;

@SuppressWarnings("WeakerAccess")
public class SpinnerJourneyCourseItemStop implements SpinnerJourneyCourseItem {

    private final Object value;
    private final String stopName;
    private final String stopDepartureTime;

    public SpinnerJourneyCourseItemStop(final Object value, final String stopName, final String stopDepartureTime) {
        this.value = value;
        this.stopName = stopName;
        this.stopDepartureTime = stopDepartureTime;
    }

    @SuppressWarnings("WeakerAccess")
    public String getName() {
        return stopName;
    }

    @SuppressWarnings("unused")
    public String getTime() {
        return stopDepartureTime;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean isToBeDisplayInDropDown() {
        // Always true, which makes stops the only entries rendered in the dropdown and reported to
        // listeners.
        return true;
    }
}
