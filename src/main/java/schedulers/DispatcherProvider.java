package schedulers;

/**
 * Application-scoped holder of the coroutine dispatchers.
 */
public final class DispatcherProvider {
}
