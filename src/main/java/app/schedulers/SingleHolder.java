package app.schedulers;

import scheduling.SingleScheduler;

/**
 * Holds the shared single scheduler, created once when this class is first initialized.
 */
public abstract class SingleHolder {
    public static final SingleScheduler single = new SingleScheduler();
}
