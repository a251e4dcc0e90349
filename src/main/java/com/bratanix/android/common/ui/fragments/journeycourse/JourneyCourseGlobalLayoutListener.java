/*
 * Invoked by the view tree when its global layout changes, this listener asks the given
 * JourneyCourseView to recompute a height, with the action code choosing which computation runs.
 */
package com.bratanix.android.common.ui.fragments.journeycourse;

import android.view.ViewTreeObserver;

public final class JourneyCourseGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int action;
    public final JourneyCourseView journeyCourseView;

    public JourneyCourseGlobalLayoutListener(JourneyCourseView journeyCourseView, int action) {
        this.action = action;
        this.journeyCourseView = journeyCourseView;
    }

    @Override
    public final void onGlobalLayout() {
        // Only 0 selects computeTotalHeight; every other value, not just 1, falls through to
        // computeChildHeight.
        switch (action) {
            case 0:
                JourneyCourseView.computeTotalHeight(journeyCourseView);
                break;
            default:
                JourneyCourseView.computeChildHeight(journeyCourseView);
                break;
        }

    }
}
