/*
 * Lists passenger categories with fixed flags read from public fields: addon, connection,
 * maxPassengers and discountable.
 */
package app.ticket;

public enum PassengerType {
    SHORT_TRIP(false, false, 9, true),
    ADULT(false, false, 9, false),
    CHILD(false, false, 9, true),
    SCHOOL_UNDER_14(false, false, 9, true),
    SCHOOL_ABOVE_14(false, false, 9, true),
    /**
     * BIKE is the only constant with a maxPassengers of 2; all others allow 9.
     */
    BIKE(false, false, 2, false),
    FIRST_CLASS(false, true, 9, true),
    CONNECTION_TICKET_ADULT(false, true, 9, false),
    CONNECTION_TICKET_CHILD(false, true, 9, false),
    /**
     * This is the only constant with addon set.
     */
    NIGHT_ADDON(true, false, 9, true);

    public final boolean addon;
    public final boolean connection;
    public final int maxPassengers;
    public final boolean discountable;

    PassengerType(boolean addon, boolean connection, int maxPassengers, boolean discountable) {
        this.addon = addon;
        this.connection = connection;
        this.maxPassengers = maxPassengers;
        this.discountable = discountable;
    }
}
