/*
 * A click listener that forwards a tap, with the captured position and item, to one of two static
 * handlers. Built with an ExpandingFloatingActionButton and a MenuItem it reports an action-button
 * click (mode 0); built with a JourneyCourseListAdapter and a displayed item it reports a stop
 * click (mode 1).
 */
package app.ui.actions;

import android.view.MenuItem;
import android.view.View;

import com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseDisplayedItem;
import com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseListAdapter;
import com.bratanix.android.common.ui.view.expandingfloatingactionbutton.ExpandingFloatingActionButton;

public final class FabClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    /**
     * Typed Object so one class serves both modes; onClick casts target and item back by mode, so
     * they must match the constructor used.
     */
    public final Object target;
    public final Object item;

    public FabClickListener(ExpandingFloatingActionButton expandingFloatingActionButton, MenuItem menuItem, int position) {
        this.mode = 0;
        this.target = expandingFloatingActionButton;
        this.item = menuItem;
        this.position = position;
    }

    public FabClickListener(JourneyCourseListAdapter journeyCourseListAdapter, int position, JourneyCourseDisplayedItem journeyCourseDisplayedItem) {
        this.mode = 1;
        this.target = journeyCourseListAdapter;
        this.position = position;
        this.item = journeyCourseDisplayedItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        Object target = this.target;
        switch (mode) {
            case 0:
                // The tapped view is passed through so the handler can tell which view fired.
                ExpandingFloatingActionButton.onActionButtonClick((ExpandingFloatingActionButton) target, (MenuItem) this.item, position, view);
                return;
            default:
                JourneyCourseListAdapter.dispatchStopClick((JourneyCourseListAdapter) target, position, (JourneyCourseDisplayedItem) this.item, view);
                return;
        }
    }
}
