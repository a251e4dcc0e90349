package booking.history;

/**
 * The screen that BookingHistoryPresenter drives.
 */
public interface BookingHistoryView {
}
