/*
 * Empty Scheduler implementation; Scheduler.DEFAULT holds one shared instance of it.
 */
package handler;

public final class DefaultScheduler implements Scheduler {
}
