/*
 * Event object carrying one AppSettings reference, fixed when it is constructed.
 */
package app.holders;

import project.AppSettings;

public final class AccountUnsetEvent {
    public final AppSettings inner;
    public AccountUnsetEvent(AppSettings inner) {
        this.inner = inner;
    }
}
