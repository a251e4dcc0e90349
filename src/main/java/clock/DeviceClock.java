package clock;

/**
 * The device's clock as the time sync reads it.
 */
public final class DeviceClock {
}
