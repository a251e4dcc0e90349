package ui;

import booking.BookingEvent;

/**
 * BookingEvent whose third constructor argument is the priority the caller supplies.
 */
public final class PrioritizedEntry extends BookingEvent {
    public PrioritizedEntry(String id, String name, int priority) {
        super(id, name, priority);
    }
}
