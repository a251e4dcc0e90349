/*
 * Turns a server booking-list response into an ArrayList of Ticket objects. Each entry goes
 * through the shared BookingResponseMapper.toBooking, so list and single-booking responses are
 * mapped the same way. A missing list is rejected with ApiResponseInvalidException, and an empty
 * list yields an empty ArrayList.
 */
package app.booking;

import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BookingApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BookingListApiResponse;

import java.util.ArrayList;

import fare.Ticket;
import mapping.ResponseMapper;

public final class BookingListResponseMapper extends ResponseMapper {

    public final BookingResponseMapper bookingMapper;

    public BookingListResponseMapper(BookingResponseMapper bookingMapper) {
        this.bookingMapper = bookingMapper;
    }

    @Override
    public final Object parseResponse(BaseApiResponse baseApiResponse) throws ApiResponseInvalidException {
        // The cast throws ClassCastException if a response of another type is passed in.
        BookingListApiResponse apiResponse = (BookingListApiResponse) baseApiResponse;

        if (apiResponse.getBookings() == null) {
            throw new ApiResponseInvalidException("No expected bookings in the API object returned by the server");
        }

        ArrayList<Ticket> bookings = new ArrayList<>();

        for (BookingApiObject booking : apiResponse.getBookings()) {
            // An exception from toBooking stops the loop, so no partial list is returned.
            Ticket apiBooking = bookingMapper.toBooking(booking);
            bookings.add(apiBooking);
        }

        return bookings;
    }
}
