/*
 * Holds one shared computation scheduler, created when this class first initializes.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;

public abstract class ComputationHolder {
    public static final ComputationScheduler computation = new ComputationScheduler();
}
