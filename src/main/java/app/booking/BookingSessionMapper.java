/*
 * Turns a server booking-session reply into a BookingSessionResult. The reply must be a
 * BookingSessionApiResponse. Each of its bookings is converted through the injected
 * BookingResponseMapper, and the session status enum is mapped to an integer code.
 */
package app.booking;

import mapping.ResponseMapper;
import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BookingApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BookingSessionApiResponse;

import java.util.ArrayList;

public final class BookingSessionMapper extends ResponseMapper {

    public final BookingResponseMapper converter;
    public BookingSessionMapper(BookingResponseMapper converter) {
        this.converter = converter;
    }

    @Override
    public final Object parseResponse(BaseApiResponse response) throws ApiResponseInvalidException {

        // The cast throws ClassCastException if any other BaseApiResponse subtype is passed in.
        BookingSessionApiResponse bookingSessionResponse = (BookingSessionApiResponse) response;

        // A null list is rejected, but an empty list passes and yields a result with no bookings.
        if (bookingSessionResponse.getBookings() == null) {
            throw new ApiResponseInvalidException("No expected bookings in the API object returned by the server");
        }

        ArrayList bookings = new ArrayList<>();
        // Every booking is converted before the status is read, so an unknown status throws only
        // after all conversions have run.
        for (BookingApiObject securedBooking : bookingSessionResponse.getBookings()) {
            bookings.add(converter.toBooking(securedBooking));
        }

        // Fully completed maps to 3, partially completed to 5 and failed to 4; in progress leaves
        // the switch and falls through to the code 2 result below.
        switch (bookingSessionResponse.getStatus()) {
            case BOOKING_IN_PROGRESS:
                break;
            case BOOKING_FULLY_COMPLETED:
                return new BookingSessionResult(bookingSessionResponse.getId(), 3, bookings);
            case BOOKING_PARTIALLY_COMPLETED:
                return new BookingSessionResult(bookingSessionResponse.getId(), 5, bookings);
            case BOOKING_FAILED:
                return new BookingSessionResult(bookingSessionResponse.getId(), 4, bookings);
            default:
                throw new ApiResponseInvalidException("Unknown booking session status: " + bookingSessionResponse.getStatus());
        }

        return new BookingSessionResult(bookingSessionResponse.getId(), 2, bookings);
    }
}
