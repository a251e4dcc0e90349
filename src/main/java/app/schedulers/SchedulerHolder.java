/*
 * Keeps the computation and IO schedulers from their holders in its own fields. The static block
 * touches every holder once, and any failure is passed through ExceptionHelper.wrapOrThrow so it
 * surfaces from this class's initialization.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Objects;

/**
 * Forces the holder classes to initialize in a fixed order: new thread, computation, IO,
 * then single.
 */
public abstract class SchedulerHolder {
    public static final IoScheduler io;
    public static final ComputationScheduler computation;

    static {
        try {
            // Only the read matters: it triggers NewThreadHolder's initialization, and the
            // scheduler is not stored.
            Objects.requireNonNull(NewThreadHolder.newThread, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            // A failure here aborts initialization of SchedulerHolder, and later uses of the class
            // then fail with NoClassDefFoundError.
            throw ExceptionHelper.wrapOrThrow(error);
        }
        ComputationScheduler computationScheduler;
        try {
            computationScheduler = ComputationHolder.computation;
            Objects.requireNonNull(computationScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw ExceptionHelper.wrapOrThrow(error);
        }
        // Assigned outside the try, so the final field is set exactly once, after the null check
        // has passed.
        computation = computationScheduler;
        IoScheduler ioScheduler;
        try {
            ioScheduler = IoHolder.io;
            Objects.requireNonNull(ioScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw ExceptionHelper.wrapOrThrow(error);
        }
        io = ioScheduler;
        try {
            // Read last so SingleHolder initializes last.
            Objects.requireNonNull(SingleHolder.single, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw ExceptionHelper.wrapOrThrow(error);
        }
    }
}
