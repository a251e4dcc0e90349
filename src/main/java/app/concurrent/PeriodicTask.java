/*
 * Runs a task repeatedly on an RxJava worker at a fixed period, rescheduling itself after each run
 * and handing each new disposable to a SequentialDisposable, so that disposing the handle ends the
 * chain. Each target is computed as base + period × count rather than by adding to the previous
 * target, so small delays do not build up. When the clock moves outside the tolerance window, the
 * base is rebuilt from the current time.
 */
package app.concurrent;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Scheduler.Worker;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;

public final class PeriodicTask implements Runnable {
    public final Worker scheduler;
    /**
     * Stored as Object and cast back to Runnable on each run.
     */
    public final Object runnable;
    public final SequentialDisposable handle;
    public final long periodNanos;

    /**
     * Number of periods scheduled so far; used as the multiplier for the next target.
     */
    public long executions;
    public long scheduledTime;
    /**
     * Time from which targets are counted; starts as the initial delay passed to the constructor.
     */
    public long baseTime;

    public PeriodicTask(Worker scheduler, long initialDelay, Runnable runnable, long firstExecution, SequentialDisposable handle, long periodNanos) {
        this.scheduler = scheduler;
        this.runnable = runnable;
        this.handle = handle;
        this.periodNanos = periodNanos;
        this.scheduledTime = firstExecution;
        this.baseTime = initialDelay;
    }

    @Override
    public final void run() {
        ((Runnable) this.runnable).run();
        SequentialDisposable handle = this.handle;

        // Once the handle is disposed, the task is not rescheduled and the chain stops.
        if (!handle.isDisposed()) {
            TimeUnit timeUnit = TimeUnit.NANOSECONDS;

            Worker scheduler = this.scheduler;
            long now = scheduler.now(timeUnit);
            long slack = Scheduler.clockDriftTolerance();

            long currentTarget = this.scheduledTime;

            long nextTarget;
            long period = this.periodNanos;
            // A clock jump outside the tolerance window resets the base time
            if (now + slack < currentTarget || now >= currentTarget + period + slack) {
                nextTarget = now + period;
                // Example: period 100, now 1000, executions 4 becomes 5; nextTarget is 1100 and
                // the base becomes 1100 - 500 = 600.
                this.baseTime = nextTarget - (period * (++this.executions));
            } else {
                long base = this.baseTime;
                this.executions++;
                // Example: base 600, period 100, executions 6 gives a target of 1200.
                nextTarget = (period * executions) + base;
            }

            // Stores this run's time; the next run's tolerance check compares against it.
            this.scheduledTime = now;

            long delay = nextTarget - now;
            Disposable next = scheduler.schedule(this, delay, timeUnit);
            // RxJava's replace swaps in the new disposable without disposing the previous one.
            handle.replace(next);
        }
    }
}
