package bookingui;

/**
 * A screen that listens to taps on the booking list's items.
 */
public interface BookingItemListener {
}
