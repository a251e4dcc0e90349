package schedulers;

/**
 * Hands the app's RxJava schedulers to the screens that run searches off the main thread.
 */
public final class SchedulerProvider {
}
