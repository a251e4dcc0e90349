package app.booking;

import app.ticket.PassengerType;

/**
 * One passenger type on the trip selection screen: its count, whether it is a favourite
 * (selected) and whether it can be booked on the current route (available).
 */
public final class PassengerOption {
    public final PassengerType type;
    public final int maxValue;
    /**
     * Starts at 0, and selected and available start false.
     */
    public int count;
    public boolean selected;
    public boolean available;

    public PassengerOption(PassengerType type) {
        this.type = type;
        // The int is copied once from the type at construction.
        this.maxValue = type.maxPassengers;
    }
}
