/*
 * Event object carrying one AppSettings reference, fixed when it is constructed.
 */
package app.holders;

import project.AppSettings;

public final class AccountStateErrorEvent {
    public final AppSettings inner;
    public AccountStateErrorEvent(AppSettings inner) {
        this.inner = inner;
    }
}
