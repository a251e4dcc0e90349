/*
 * Event object carrying one AppSettings reference, fixed when it is constructed.
 */
package app.holders;

import project.AppSettings;

public final class ContractNotFoundEvent {
    public final AppSettings inner;
    public ContractNotFoundEvent(AppSettings inner) {
        this.inner = inner;
    }
}
