/*
 * Holds one shared IO scheduler, created when this class first initializes.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.IoScheduler;

public abstract class IoHolder {
    public static final IoScheduler io = new IoScheduler();
}
