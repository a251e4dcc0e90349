/*
 * Event object carrying one AppSettings reference, fixed when it is constructed.
 */
package app.holders;

import project.AppSettings;

public final class SessionExpiredEvent {
    public final AppSettings inner;
    public SessionExpiredEvent(AppSettings inner) {
        this.inner = inner;
    }
}
