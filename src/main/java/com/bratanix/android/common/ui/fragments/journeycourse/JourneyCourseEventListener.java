/*
 * Stop-level callbacks for a click, a long click or an action-mode menu choice; the menu callback
 * returns a boolean.
 */
package com.bratanix.android.common.ui.fragments.journeycourse;

import android.view.MenuItem;

public interface JourneyCourseEventListener {
    void onStopLongClicked(JourneyCourseStop stop);

    void onStopClicked(JourneyCourseStop stop);

    boolean onActionModeMenuItemForStopSelected(MenuItem actionModeMenuItem, JourneyCourseStop journeyCourseStop);

}
