package app.location;

/**
 * A screen that takes location updates from LocationUpdater.
 */
public interface LocationUpdateListener {
}
