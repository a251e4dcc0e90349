package support;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.tasks.TaskRunnable;

/**
 * Runs its tasks one after another on the given executor, in the order they were handed in.
 */
public final class OrderedTaskExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public OrderedTaskExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        this.tasks.offer(new TaskRunnable(9, this, task));
        // A task starts at once only when none is active; otherwise it waits in the queue for
        // runNext.
        if (this.active == null) {
            runNext();
        }
    }

    public synchronized void runNext() {
        // active becomes null when the queue is empty, so the next execute() starts its task right
        // away.
        this.active = this.tasks.poll();
        if (this.active != null) {
            this.executor.execute(this.active);
        }
    }
}
