package resources;

/**
 * The schedulers the app's background work runs on, handed out by the application's component.
 */
public final class ResourceProvider {
}
