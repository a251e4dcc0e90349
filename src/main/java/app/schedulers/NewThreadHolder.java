package app.schedulers;

import scheduling.NewThreadScheduler;

/**
 * Holds the shared new-thread scheduler, created once when this class is first initialized.
 */
public abstract class NewThreadHolder {
    public static final NewThreadScheduler newThread = new NewThreadScheduler();
}
