/*
 * Declares the Retrofit calls for accounts, cards, trip information and bookings. Each method
 * returns an unexecuted Call that must be run, for example through ApiCallExecutor.execute, before
 * anything reaches the server. Most calls name the account with a contractId query parameter, and
 * add a card parameter when a specific card is involved. Query values travel in the URL, and
 * Retrofit leaves out any @Query parameter whose value is null.
 */
package api;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.AccountForDeviceApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BookingApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BookingListApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BookingSessionApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.CardAssignmentResultApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.CardCreationApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.CardListApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.LogoffApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.TripInfoApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.requests.CreateBookingRequestBody;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.requests.GetBookingsWithBarCodeRequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface BookingService {
    @POST("logoff")
    Call<LogoffApiResponse> logoffUser(@Query("contractId") String contractId, @Query("card") String card);

    @GET("account")
    Call<AccountForDeviceApiResponse> getAccount(@Query("contractId") String contractId);

    @GET("cards")
    Call<CardListApiResponse> getCards(@Query("contractId") String contractId);

    @POST("card")
    Call<CardCreationApiResponse> createCard(@Query("contractId") String contractId, @Query("name") String name);

    @PUT("card/request")
    Call<CardAssignmentResultApiResponse> queryCard(@Query("contractId") String contractId, @Query("card") String card);

    /**
     * Passing null for one of the three ids drops that parameter from the URL rather than sending
     * an empty value.
     */
    @GET("trip_info")
    Call<TripInfoApiResponse> getTripInfo(@Query("departureStopId") String departureStopId, @Query("arrivalStopId") String arrivalStopId, @Query("arrivalZoneId") String arrivalZoneId);

    /**
     * Adds a departure zone and a via id to the parameters that trip_info takes.
     */
    @GET("trip_info_for_jump")
    Call<TripInfoApiResponse> getTripInfoForJump(@Query("departureStopId") String departureStopId, @Query("departureZoneId") String departureZoneId, @Query("arrivalStopId") String arrivalStopId, @Query("arrivalZoneId") String arrivalZoneId, @Query("viaId") String viaId);

    @GET("bookings")
    Call<BookingListApiResponse> getBookings(@Query("contractId") String contractId, @Query("card") String card, @Query("validity") String validity);

    /**
     * Uses the same path as getBookings but with POST, so the bar code data travels in the request
     * body instead of the URL; contractId and card remain query parameters.
     */
    @POST("bookings")
    Call<BookingListApiResponse> getBookingsWithBarCode(@Body GetBookingsWithBarCodeRequestBody getBookingWithBarCodeRequest, @Query("contractId") String contractId, @Query("card") String card);

    @GET("booking")
    Call<BookingApiResponse> getBooking(@Query("contractId") String contractId, @Query("card") String card, @Query("id") String bookingId);

    @GET("bookingSession")
    Call<BookingSessionApiResponse> getBookingSession(@Query("contractId") String contractId, @Query("card") String card, @Query("id") String sessionId);

    /**
     * Returns the same session type that getBookingSession reads by id.
     */
    @PUT("booking")
    Call<BookingSessionApiResponse> createBooking(@Query("contractId") String contractId, @Query("card") String card, @Body CreateBookingRequestBody createBookingRequestBody);
}
