/*
 * Carries the values of one booking that the ticket screen displays. Every field is set once in
 * the constructor and never reassigned, but the dates, the format and the lists stay as the caller
 * passed them.
 */
package tickets;

import app.search.ActionModeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * What the ticket screen shows of one booking.
 */
public final class TicketData {
    public final SimpleDateFormat dateFormat;
    public final Date validFrom;
    public final Date validUntil;
    public final ActionModeAdapter route;
    public final String header;
    public final ArrayList passengers;
    public final ArrayList tariffs;
    public final String barcode;

    /**
     * Stores each argument as given, with no null checks and no copies, so later changes to the
     * passed lists or dates show through these fields.
     */
    public TicketData(SimpleDateFormat dateFormat, Date validFrom, Date validUntil, ActionModeAdapter route, String header,
                      ArrayList passengers, ArrayList tariffs, String barcode) {
        this.dateFormat = dateFormat;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.route = route;
        this.header = header;
        this.passengers = passengers;
        this.tariffs = tariffs;
        this.barcode = barcode;
    }
}
