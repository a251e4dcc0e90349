/*
 * Interface whose DEFAULT constant supplies one shared DefaultScheduler.
 */
package handler;

public interface Scheduler {
    DefaultScheduler DEFAULT = new DefaultScheduler();
}
