package app.concurrent;

import disposables.DisposableHandle;

import jobs.Job;

import workers.ThreadWorker;

import resolve.DrawableResolver;

/**
 * Runs a job once and then disposes its worker, whether the job finishes or throws.
 */
public final class DisposableRunnable implements DisposableHandle, Runnable {
    public final Job runnable;
    public final Worker delegate;
    public Thread runningThread;

    public DisposableRunnable(Job runnable, Worker delegate) {
        this.runnable = runnable;
        this.delegate = delegate;
    }

    @Override
    public final void dispose() {
        // Disposing from the running thread shuts the worker's executor down directly
        if (this.runningThread == Thread.currentThread()) {
            Worker scheduler = this.delegate;

            if (scheduler instanceof ThreadWorker) {
                ThreadWorker executorScheduler = (ThreadWorker) scheduler;
                // The flag makes repeated disposal a no-op.
                if (!executorScheduler.disposed) {
                    executorScheduler.disposed = true;
                    executorScheduler.executor.shutdown();
                }
                return;
            }
        }

        this.delegate.dispose();
    }

    @Override
    public final boolean isDisposed() {
        boolean disposed = this.delegate.isDisposed();
        return disposed;
    }

    @Override
    public final void run() {
        this.runningThread = Thread.currentThread();
        try {
            this.runnable.run();
        } catch (Throwable t) {
            try {
                // Fatal errors are rethrown at once; others are rethrown after the finally block
                // disposes.
                DrawableResolver.throwIfFatal(t);
                throw t;
            } finally {
                dispose();
                this.runningThread = null;
            }
        }
        dispose();
        this.runningThread = null;
    }
}
