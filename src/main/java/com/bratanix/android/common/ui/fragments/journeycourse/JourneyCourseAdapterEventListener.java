/*
 * Callbacks for a click, a long click or an action-mode menu choice on a listed stop, passing its
 * displayed item and, for clicks, its position.
 */
package com.bratanix.android.common.ui.fragments.journeycourse;

import android.view.MenuItem;

public interface JourneyCourseAdapterEventListener {
    void onStopLongClicked(int position, JourneyCourseDisplayedItem journeyCourseDisplayedItem);

    void onStopClicked(int position, JourneyCourseDisplayedItem journeyCourseDisplayedItem);

    boolean onActionModeMenuItemForStopSelected(MenuItem actionModeMenuItem, JourneyCourseDisplayedItem journeyCourseStop);
}
