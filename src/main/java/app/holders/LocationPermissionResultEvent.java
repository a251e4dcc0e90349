/*
 * Event object carrying a single boolean result, set once through the constructor.
 */
package app.holders;

public final class LocationPermissionResultEvent {
    public final boolean flag;
    public LocationPermissionResultEvent(boolean flag) {
        this.flag = flag;
    }
}
