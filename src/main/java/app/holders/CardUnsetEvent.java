/*
 * Event object carrying one AppSettings reference, fixed when it is constructed.
 */
package app.holders;

import project.AppSettings;

public final class CardUnsetEvent {
    public final AppSettings inner;
    public CardUnsetEvent(AppSettings inner) {
        this.inner = inner;
    }
}
