package tripinfo.data;

import app.fare.BookingRequest;

import app.dalnobex.DalnoBexCallback;

import fare.PassengerCounts;

public abstract class TripRequestValidator {
    public static final DalnoBexCallback lock;

    static {
        lock = new DalnoBexCallback();
    }

    /**
     * Returns 0 when the request is valid. Otherwise: 1 means no departure stop, 2 means no
     * passenger counts or no chargeable passenger type, 3 means neither an arrival stop nor a
     * zone, and 4 means no via. The checks run in this order, so the first failure decides
     * the code.
     */
    public static int validateRequest(final BookingRequest bookingRequest) {
        final PassengerCounts passengerCounts = (PassengerCounts) bookingRequest.tintIdsBackground;
        final int i = 0;
        if (passengerCounts == null) {
            return 2;
        }
        boolean hasDeparture;
        if (bookingRequest.tintIdsSecondary != null) {
            hasDeparture = true;
        } else {
            hasDeparture = false;
        }
        if (!hasDeparture) {
            return 1;
        }
        if (bookingRequest.tintIdsTertiary == null) {
            if (bookingRequest.tintIdsDisabled == null) {
                return 3;
            }
        }
        if (bookingRequest.tintIdsNight == null) {
            return 4;
        }
        if (passengerCounts.hasChargeableType()) {
            return i;
        }
        return 2;
    }
}
