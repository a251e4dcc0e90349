/*
 * Holds one shared single scheduler, created when this class first initializes.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;

public abstract class SingleHolder {
    public static final SingleScheduler single = new SingleScheduler();
}
