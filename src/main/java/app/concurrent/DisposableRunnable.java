/*
 * Wraps a task so it runs on an RxJava worker and then disposes that worker, whether the task
 * returns or throws. The thread running the task is recorded so that disposal from inside the task
 * shuts a NewThreadWorker down directly instead of going through the worker's normal dispose.
 */
package app.concurrent;

import io.reactivex.rxjava3.core.Scheduler.Worker;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.schedulers.NewThreadWorker;

public final class DisposableRunnable implements Disposable, Runnable {
    public final Runnable runnable;
    public final Worker delegate;
    /**
     * Set only while run() is executing and cleared afterwards, so dispose() can tell whether it
     * was called from inside the task.
     */
    public Thread runningThread;

    public DisposableRunnable(Runnable runnable, Worker delegate) {
        this.runnable = runnable;
        this.delegate = delegate;
    }

    @Override
    public final void dispose() {
        // Disposing from the running thread shuts the worker's executor down directly
        if (this.runningThread == Thread.currentThread()) {
            Worker scheduler = this.delegate;

            // Other worker types, and calls from any other thread, fall through to the worker's
            // own dispose below.
            if (scheduler instanceof NewThreadWorker) {
                NewThreadWorker executorScheduler = (NewThreadWorker) scheduler;
                // shutdown() sets the worker's disposed flag, so repeated disposal is a no-op.
                executorScheduler.shutdown();
                return;
            }
        }

        this.delegate.dispose();
    }

    @Override
    public final boolean isDisposed() {
        // Disposed state is not tracked here; it comes entirely from the worker.
        boolean disposed = this.delegate.isDisposed();
        return disposed;
    }

    @Override
    public final void run() {
        // Recorded before the task starts so that a dispose() made from inside the task sees the
        // matching thread.
        this.runningThread = Thread.currentThread();
        try {
            this.runnable.run();
        } catch (Throwable t) {
            try {
                // Fatal errors are rethrown by throwIfFatal; any other throwable is rethrown as
                // is, and the finally block still disposes the worker and clears the thread.
                Exceptions.throwIfFatal(t);
                throw t;
            } finally {
                dispose();
                this.runningThread = null;
            }
        }
        // Normal completion path: same cleanup as after an error.
        dispose();
        this.runningThread = null;
    }
}
