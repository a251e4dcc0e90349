/*
 * Holds one shared new-thread scheduler, created when this class first initializes.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;

public abstract class NewThreadHolder {
    public static final NewThreadScheduler newThread = new NewThreadScheduler();
}
