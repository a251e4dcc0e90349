/*
 * A Runnable that animates a group of buttons, the expanding button plus two floating action
 * buttons each paired with an index, in when mode is 0 and out for any other mode, passing the
 * stored delay along. All arguments are captured at construction and handed unchanged to static
 * ExpandingFloatingActionButton helpers, so run() can be posted and executed later.
 */
package app.ui.actions;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratanix.android.common.ui.view.expandingfloatingactionbutton.ExpandingFloatingActionButton;

public final class FabPairRunnable implements Runnable {
    public final int mode;
    public final FloatingActionButton primaryFab;
    public final int primaryIndex;
    public final ExpandingFloatingActionButton expandingFab;
    public final int expandingIndex;
    public final FloatingActionButton secondaryFab;
    public final int secondaryIndex;
    /**
     * Passed through untouched; its unit and effect are set by the animate helpers.
     */
    public final long delay;

    public FabPairRunnable(FloatingActionButton floatingActionButton, int primaryIndex, ExpandingFloatingActionButton expandingFloatingActionButton, int expandingIndex, FloatingActionButton floatingActionButton2, int secondaryIndex, long delay, int mode) {
        this.mode = mode;
        this.primaryFab = floatingActionButton;
        this.primaryIndex = primaryIndex;
        this.expandingFab = expandingFloatingActionButton;
        this.expandingIndex = expandingIndex;
        this.secondaryFab = floatingActionButton2;
        this.secondaryIndex = secondaryIndex;
        this.delay = delay;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        int primaryIndex = this.primaryIndex;
        FloatingActionButton floatingActionButton = this.primaryFab;
        long delay = this.delay;
        FloatingActionButton floatingActionButton2 = this.secondaryFab;
        int expandingIndex = this.expandingIndex;
        ExpandingFloatingActionButton expandingFloatingActionButton = this.expandingFab;
        // Both helpers take the primary button and index, the expanding button and index, the
        // secondary button and index, then the delay; keep that order when editing either call.
        switch (mode) {
            case 0:
                ExpandingFloatingActionButton.animateFabsIn(floatingActionButton, primaryIndex, expandingFloatingActionButton, expandingIndex, floatingActionButton2, this.secondaryIndex, delay);
                return;
            default:
                ExpandingFloatingActionButton.animateFabsOut(floatingActionButton, primaryIndex, expandingFloatingActionButton, expandingIndex, floatingActionButton2, this.secondaryIndex, delay);
                return;
        }
    }
}
