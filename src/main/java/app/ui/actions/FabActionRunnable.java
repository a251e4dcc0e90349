/*
 * A Runnable that hides the given floating action button in mode 0 and shows it in any other mode,
 * delegating both to static helpers on ExpandingFloatingActionButton.
 */
package app.ui.actions;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratanix.android.common.ui.view.expandingfloatingactionbutton.ExpandingFloatingActionButton;

public final class FabActionRunnable implements Runnable {
    /**
     * Chosen by the caller; only 0 means hide.
     */
    public final int mode;
    public final FloatingActionButton fab;

    public FabActionRunnable(FloatingActionButton floatingActionButton, int mode) {
        this.mode = mode;
        this.fab = floatingActionButton;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        FloatingActionButton floatingActionButton = this.fab;
        switch (mode) {
            case 0:
                ExpandingFloatingActionButton.hideFab(floatingActionButton);
                return;
            default:
                ExpandingFloatingActionButton.showFab(floatingActionButton);
                return;
        }
    }
}
