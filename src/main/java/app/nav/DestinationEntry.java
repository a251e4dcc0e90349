package app.nav;

import android.os.Bundle;

/**
 * One destination of a deep link with its arguments.
 */
public final class DestinationEntry {
    public final int id;
    public final Bundle args;

    /**
     * The bundle is kept by reference, so later changes to it show through.
     */
    public DestinationEntry(int id, Bundle args) {
        this.id = id;
        this.args = args;
    }
}
