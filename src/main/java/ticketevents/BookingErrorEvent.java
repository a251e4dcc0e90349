package ticketevents;

import project.AppSettings;

/**
 * Posted when the active bookings could not be loaded because of the account: 1 card blocked, 3
 * contract not found or not active.
 */
public final class BookingErrorEvent {
    public final AppSettings project;
    /**
     * 1 means card blocked and 3 means contract not found or not active; no other value is named.
     */
    public final int reason;

    public BookingErrorEvent(AppSettings project, int reason) {
        this.project = project;
        this.reason = reason;
    }
}
