/*
 * Maps one booking from the server's API objects into a Ticket. parseResponse unwraps a
 * single-booking response, rejects a missing booking, then hands off to toBooking, which the list
 * mapper also calls for each entry. toBooking turns the status enum into an int code and converts
 * the zone sequence and the trip's stops, arrival zone and via through the three injected mappers.
 * It copies the passenger counts, dates, price class and barcode straight across.
 */
package app.booking;

import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BookingApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BookingApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ZoneApiObject;

import java.util.ArrayList;

import mapping.ResponseMapper;
import app.zone.data.ZoneApiMapper;
import zones.FavoriteZone;
import app.stops3.StopListParser;
import tripinfo.data.ViaResponseMapper;
import fare.PassengerCounts;
import fare.Ticket;

public final class BookingResponseMapper extends ResponseMapper {

    /**
     * Injected mappers used only by toBooking, for stops, zones and via info respectively.
     */
    public final StopListParser stopMapper;
    public final ZoneApiMapper zoneMapper;
    public final ViaResponseMapper viaMapper;

    public BookingResponseMapper(StopListParser stopMapper,
                                 ZoneApiMapper zoneMapper,
                                 ViaResponseMapper viaMapper) {
        this.stopMapper = stopMapper;
        this.zoneMapper = zoneMapper;
        this.viaMapper = viaMapper;
    }

    @Override
    public final Object parseResponse(BaseApiResponse baseApiResponse) throws ApiResponseInvalidException {
        BookingApiResponse apiResponse = (BookingApiResponse) baseApiResponse;

        if (apiResponse.getBooking() == null) {
            throw new ApiResponseInvalidException("No expected booking in the API object returned by the server");
        }

        return toBooking(apiResponse.getBooking());
    }

    /**
     * The departure stop is mapped whenever a trip is present, while the arrival stop, arrival
     * zone and via are each null-checked as well. bookingOptions is read without a check, so it
     * must be non-null.
     */
    public final Ticket toBooking(BookingApiObject apiObject) throws ApiResponseInvalidException {

        // Convert status values
        int bookingStatus;
        // Any status other than in-progress or completed, including BOOKING_FAILED, falls through
        // to code 4; for example an in-progress booking becomes 2 and a completed one 3.
        switch (apiObject.status) {
            case BOOKING_IN_PROGRESS:
                bookingStatus = 2;
                break;
            case BOOKING_COMPLETED:
                bookingStatus = 3;
                break;
            case BOOKING_FAILED:
            default:
                bookingStatus = 4;
        }

        // Convert zones sequence list, if any
        ArrayList<FavoriteZone> zonesSequence = null;
        // A null sequence is passed on as null rather than as an empty list, while an empty
        // sequence gives an empty list.
        if (apiObject.zonesSequence != null) {
            zonesSequence = new ArrayList<>();
            for (final ZoneApiObject zoneApi : apiObject.zonesSequence) {
                FavoriteZone zone = zoneMapper.toZoneModel(zoneApi);
                zonesSequence.add(zone);
            }
        }

        // Build Booking object; the validity status starts as unknown (1)
        return new Ticket(
                apiObject.id,
                bookingStatus,
                1,
                (apiObject.trip == null) ? null : stopMapper.toStop(apiObject.trip.departureStop),
                (apiObject.trip == null || apiObject.trip.arrivalStop == null) ? null : stopMapper.toStop(apiObject.trip.arrivalStop),
                (apiObject.trip == null || apiObject.trip.arrivalZone == null) ? null : zoneMapper.toZoneModel(apiObject.trip.arrivalZone),
                (apiObject.trip == null || apiObject.trip.via == null) ? null : viaMapper.toViaInfo(apiObject.trip.via),
                new PassengerCounts(
                        apiObject.bookingOptions.adults,
                        apiObject.bookingOptions.children,
                        apiObject.bookingOptions.pupilsOver14,
                        apiObject.bookingOptions.pupilsUnder14,
                        apiObject.bookingOptions.connectionAdults,
                        apiObject.bookingOptions.connectionChildren,
                        apiObject.bookingOptions.shortTrips,
                        apiObject.bookingOptions.bikes,
                        apiObject.bookingOptions.nightAddon,
                        apiObject.bookingOptions.firstClassAddon),
                apiObject.bookingDate,
                apiObject.expirationDate,
                apiObject.priceClass,
                zonesSequence,
                apiObject.barcode);
    }
}
