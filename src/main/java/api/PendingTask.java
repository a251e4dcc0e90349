/*
 * Runnable that carries an integer task id fixed at construction.
 */
package api;

public final class PendingTask implements Runnable {
    public final int taskId;

    public PendingTask(int taskId) {
        this.taskId = taskId;
    }

    private final void cleanup() {
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
    }
}
