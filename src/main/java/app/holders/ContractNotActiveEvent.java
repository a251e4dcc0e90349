/*
 * Event object carrying one AppSettings reference, fixed when it is constructed.
 */
package app.holders;

import project.AppSettings;

public final class ContractNotActiveEvent {
    public final AppSettings inner;
    public ContractNotActiveEvent(AppSettings inner) {
        this.inner = inner;
    }
}
