package ui;

import booking.BookingEvent;

/**
 * BookingEvent that passes 1 as its third constructor argument and has a mutable priority starting
 * at -1.
 */
public final class NamedEntry extends BookingEvent {
    public int priority = -1;

    public NamedEntry(String id, String name) {
        super(id, name, 1);
    }
}
