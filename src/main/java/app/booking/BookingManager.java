/*
 * Wraps the remote booking service: each public method builds a call through api and runs it with
 * executor and one of three response mappers. Transport failures, undefined HTTP errors and
 * invalid responses become InternalErrorException, while an ApiException is mapped by its error
 * code to a specific exception. Unmatched codes also become InternalErrorException. Results are
 * post-processed before return: list results get a fixed durationDays, and tickets whose zoneCount
 * is 3 are written to the local BookingStore. The class holds only final references, so its
 * methods share no mutable state.
 */
package app.booking;

import com.bratanix.android.bobapp.common.data.exceptions.ApiException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedBadRequestException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedNotFoundException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedServerErrorException;
import com.bratanix.android.bobapp.common.exceptions.AccountBlockedException;
import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.BookingNotFound;
import com.bratanix.android.bobapp.common.exceptions.BookingParametersNotFoundByServerException;
import com.bratanix.android.bobapp.common.exceptions.CardBlockedException;
import com.bratanix.android.bobapp.common.exceptions.ContractNotActiveException;
import com.bratanix.android.bobapp.common.exceptions.ContractNotFoundByServerException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.NoCardAssignedToUserException;
import com.bratanix.android.bobapp.common.exceptions.SchoolTicketNotAvailableForThisJourneyException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BookingOptionsApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject.ApiErrorCode;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.requests.CreateBookingRequestBody;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.requests.GetBookingsWithBarCodeRequestBody;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import api.ApiCallExecutor;
import api.BookingService;
import app.booking2.BookingDaoImpl;
import fare.PassengerCounts;
import fare.Ticket;
import session.BookingSession;
import stops.Stop;
import zones.FavoriteZone;

import retrofit2.HttpException;

public final class BookingManager {
    /**
     * Mapper for responses that carry a booking session; executeBooking and getBookingCount both
     * cast its result to BookingSessionResult.
     */
    public final BookingSessionMapper summaryParser;
    /**
     * Turns list responses into a Collection of Ticket for the three list-returning methods.
     */
    public final BookingListResponseMapper listParser;
    public final BookingService api;
    public final BookingResponseMapper singleParser;
    /**
     * Local store that receives tickets whose zoneCount is 3, through its bookingDao.
     */
    public final BookingStore cache;
    public final ApiCallExecutor executor;

    public BookingManager(
            BookingStore cache,
            BookingService api,
            BookingListResponseMapper listParser,
            BookingResponseMapper singleParser,
            BookingSessionMapper summaryParser,
            ApiCallExecutor executor
    ) {
        this.cache = cache;
        this.api = api;
        this.listParser = listParser;
        this.singleParser = singleParser;
        this.summaryParser = summaryParser;
        this.executor = executor;
    }

    // Rethrows any throwable without requiring it to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at run time, so the original throwable, checked
        // or not, is thrown unchanged while the compiler only sees T. The method never returns
        // normally. Its RuntimeException return type only lets callers write throw rethrow(...),
        // so the compiler treats that statement as ending the method.
        throw (T) thrown;
    }

    public final BookingSessionResult executeBooking(String authToken, String contractId, BookingSession session) throws AuthenticationException, AuthenticationSessionExpiredException, ServerNotReachableException, AccountBlockedException, BookingParametersNotFoundByServerException, CardBlockedException, ContractNotActiveException, ContractNotFoundByServerException, InternalErrorException, NoCardAssignedToUserException, SchoolTicketNotAvailableForThisJourneyException {
        BookingDaoImpl bookingData = session.bookingData;
        // Requires both session.bookingData and session.details.tintIdsBackground. If either is
        // null no request is sent, and the method ends with the InternalErrorException at the
        // bottom.
        if (bookingData != null) {
            PassengerCounts passengers = (PassengerCounts) session.details.tintIdsBackground;
            if (passengers != null) {
                Stop destinationStop = (Stop) bookingData.typeface;
                Stop originStop = (Stop) bookingData.database;
                FavoriteZone zone = (FavoriteZone) bookingData.rootNode;
                // Origin, destination and zone are each optional: a missing Stop or FavoriteZone
                // sends null for its id. The ten passenger counts are passed positionally into
                // BookingOptionsApiObject.
                CreateBookingRequestBody body = new CreateBookingRequestBody(destinationStop != null ? destinationStop.id : null, originStop != null ? originStop.id : null, zone != null ? zone.id : null, (String) bookingData.insertionAdapter, new BookingOptionsApiObject(passengers.adults, passengers.children, passengers.schoolAbove14, passengers.schoolUnder14, passengers.connectionAdult, passengers.connectionChild, passengers.shortTrip, passengers.bike, passengers.nightAddon, passengers.firstClass));

                try {
                    // Any exception not caught below, whether from building the call or from
                    // execute, propagates unchanged to the caller.
                    return (BookingSessionResult)this.executor.execute(this.api.createBooking(authToken, contractId, body), this.summaryParser);
                } catch (HttpException | UndefinedBadRequestException | UndefinedServerErrorException | UndefinedNotFoundException | ApiResponseInvalidException e) {
                    throw new InternalErrorException(e);
                } catch (ApiException e) {
                    ApiErrorCode errorCode = e.error.apiErrorCode;
                    // Four codes mean the server could not resolve the requested stops, zone or
                    // via; all of them are reported as one exception type.
                    if (errorCode.equals(ApiErrorCode.STOP_NOT_FOUND) || errorCode.equals(ApiErrorCode.ZONE_NOT_FOUND) || errorCode.equals(ApiErrorCode.NO_SHORT_DISTANCE_VIA_FOUND_TO_BOOK) || errorCode.equals(ApiErrorCode.VIA_NOT_FOUND)) {
                        throw new BookingParametersNotFoundByServerException(e);
                    }

                    if (errorCode.equals(ApiErrorCode.CONTRACT_NOT_FOUND)) {
                        throw new ContractNotFoundByServerException(e);
                    }

                    // Only the message of the ApiException is kept here, not the exception itself
                    // as cause; the same holds for ContractNotActiveException below.
                    if (errorCode == ApiErrorCode.FORBIDDEN_NO_CARD_LINKED_WITH_USER) {
                        throw new NoCardAssignedToUserException(e.getMessage());
                    }

                    // The nested checks read in reverse: a card code skips this whole block and
                    // reaches CardBlockedException at its end. For example,
                    // FORBIDDEN_ACCOUNT_BLOCKED enters the block, is not a card code and throws
                    // AccountBlockedException. REQUEST_FAILED_CARD_NOT_ACTIVE skips straight to
                    // CardBlockedException.
                    if (errorCode != ApiErrorCode.FORBIDDEN_CARD_BLOCKED && errorCode != ApiErrorCode.REQUEST_FAILED_CARD_NOT_ACTIVE) {
                        if (errorCode == ApiErrorCode.FORBIDDEN_ACCOUNT_BLOCKED) {
                            throw new AccountBlockedException(e);
                        }

                        // Likewise, the two contract-not-active codes skip this block and end in
                        // ContractNotActiveException. Anything still unmatched inside becomes an
                        // InternalErrorException naming the code.
                        if (errorCode != ApiErrorCode.BOOKING_FAILED_CONTRACT_NOT_ACTIVE && errorCode != ApiErrorCode.REQUEST_FAILED_CONTRACT_NOT_ACTIVE) {
                            if (errorCode == ApiErrorCode.SCHOOL_TICKET_NOT_AVAILABLE) {
                                throw new SchoolTicketNotAvailableForThisJourneyException(e);
                            }

                            throw new InternalErrorException("ApiException: " + e.error.apiErrorCode + " (At executeBooking)");
                        }

                        throw new ContractNotActiveException(e.getMessage());
                    }

                    throw new CardBlockedException(e);
                }
            }
        }

        // Reached only when the session lacks booking data or passenger counts.
        throw new InternalErrorException("The request for booking is invalid");
    }

    public final Collection getActiveBookings(String authToken, String contractId) throws AuthenticationException, AuthenticationSessionExpiredException, ServerNotReachableException, CardBlockedException, ContractNotActiveException, ContractNotFoundByServerException, InternalErrorException, NoCardAssignedToUserException {
        try {
            // Requests the status filter "active", and the list parser's result is treated as a
            // Collection of Ticket. This mapping handles fewer codes than executeBooking: for
            // instance, FORBIDDEN_ACCOUNT_BLOCKED here becomes InternalErrorException.
            Collection bookings = (Collection) this.executor.execute(this.api.getBookings(authToken, contractId, "active"), this.listParser);

            Ticket ticket;
            // The assignment sits in the loop's update clause, so it runs after each next() and
            // marks every returned ticket with durationDays 2. An empty collection is returned
            // untouched.
            for (Iterator iterator = bookings.iterator(); iterator.hasNext(); ticket.durationDays = 2) {
                ticket = (Ticket)iterator.next();
            }
            return bookings;
        } catch (HttpException | UndefinedBadRequestException | UndefinedServerErrorException | UndefinedNotFoundException | ApiResponseInvalidException e) {
            throw new InternalErrorException(e);
        } catch (ApiException e) {
            ApiErrorCode errorCode = e.error.apiErrorCode;
            if (errorCode.equals(ApiErrorCode.CONTRACT_NOT_FOUND)) {
                throw new ContractNotFoundByServerException(e);
            } else if (errorCode == ApiErrorCode.FORBIDDEN_NO_CARD_LINKED_WITH_USER) {
                throw new NoCardAssignedToUserException(e.getMessage());
            } else if (errorCode == ApiErrorCode.REQUEST_FAILED_CONTRACT_NOT_ACTIVE) {
                throw new ContractNotActiveException(e.getMessage());
            } else if (errorCode == ApiErrorCode.REQUEST_FAILED_CARD_NOT_ACTIVE) {
                throw new CardBlockedException(e);
            } else {
                throw new InternalErrorException("ApiException: " + e.error.apiErrorCode + " (At getActiveBookings)");
            }
        }
    }

    /**
     * Checked exceptions thrown here reach the caller through rethrow, including
     * BookingNotFound.
     */
    public final Ticket getBooking(String authToken, String contractId, String bookingId) throws InternalErrorException, ServerNotReachableException, AuthenticationException, BookingNotFound, AuthenticationSessionExpiredException, ContractNotFoundByServerException, ContractNotActiveException, NoCardAssignedToUserException, CardBlockedException {
        // The inner try maps failures to domain exceptions. The outer catch then takes every
        // throwable, including the ones just thrown and any unchecked exception, and passes it on
        // unchanged.
        try {
            try {
                Ticket ticket = (Ticket) this.executor.execute(this.api.getBooking(authToken, contractId, bookingId), this.singleParser);
                // Only tickets with zoneCount 3 are stored locally, as a one-element set. The
                // write happens before the ticket is returned, so an exception from the insert
                // ends the call instead of a result.
                if (ticket.zoneCount == 3) {
                    BookingStore store = this.cache;
                    Set set = Collections.singleton(BookingStore.toEntity(ticket));
                    store.bookingDao.insertBookings(set);
                }

                return ticket;
            } catch (HttpException | UndefinedBadRequestException | UndefinedServerErrorException | UndefinedNotFoundException | ApiResponseInvalidException e) {
                throw new InternalErrorException(e);
            } catch (ApiException e) {
                ApiErrorCode errorCode = e.error.apiErrorCode;
                if (errorCode.equals(ApiErrorCode.CONTRACT_NOT_FOUND)) {
                    throw new ContractNotFoundByServerException(e);
                } else if (errorCode == ApiErrorCode.REQUEST_FAILED_CONTRACT_NOT_ACTIVE) {
                    throw new ContractNotActiveException(e.getMessage());
                } else if (errorCode.equals(ApiErrorCode.BOOKING_NOT_FOUND)) {
                    // Unlike the list methods, BOOKING_NOT_FOUND gets its own exception here.
                    throw new BookingNotFound(e);
                } else if (errorCode == ApiErrorCode.FORBIDDEN_NO_CARD_LINKED_WITH_USER) {
                    throw new NoCardAssignedToUserException(e.getMessage());
                } else if (errorCode == ApiErrorCode.REQUEST_FAILED_CARD_NOT_ACTIVE) {
                    throw new CardBlockedException(e);
                } else {
                    throw new InternalErrorException("ApiException: " + e.error.apiErrorCode + " (At getBooking)");
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Declares no checked exceptions, yet the mapped ones still reach callers through rethrow, so
     * callers cannot rely on the compiler to list them.
     */
    public final Collection getBookingsWithBarCode(List tickets, String authToken, String contractId) {
        try {
            // Sends only the ids of the given tickets: MappingFunction kind 0 casts each element
            // to Ticket, so any other element type throws ClassCastException, which the outer
            // catch rethrows unchanged. An empty list produces a request with an empty id list.
            GetBookingsWithBarCodeRequestBody body = new GetBookingsWithBarCodeRequestBody((List)tickets.stream().map(new MappingFunction(0)).collect(Collectors.toList()));

            try {
                Collection bookings = (Collection) this.executor.execute(this.api.getBookingsWithBarCode(body, authToken, contractId), this.listParser);

                Ticket ticket;
                // As in getActiveBookings, every returned ticket is given durationDays 2.
                for(Iterator iterator = bookings.iterator(); iterator.hasNext(); ticket.durationDays = 2) {
                    ticket = (Ticket)iterator.next();
                }

                return bookings;
            } catch (HttpException | UndefinedBadRequestException | UndefinedServerErrorException | UndefinedNotFoundException | ApiResponseInvalidException e) {
                throw new InternalErrorException(e);
            } catch (ApiException e) {
                ApiErrorCode errorCode = e.error.apiErrorCode;
                if (errorCode.equals(ApiErrorCode.CONTRACT_NOT_FOUND)) {
                    throw new ContractNotFoundByServerException(e);
                } else if (errorCode == ApiErrorCode.FORBIDDEN_NO_CARD_LINKED_WITH_USER) {
                    throw new NoCardAssignedToUserException(e.getMessage());
                } else if (errorCode == ApiErrorCode.REQUEST_FAILED_CONTRACT_NOT_ACTIVE) {
                    throw new ContractNotActiveException(e.getMessage());
                } else if (errorCode == ApiErrorCode.REQUEST_FAILED_CARD_NOT_ACTIVE) {
                    throw new CardBlockedException(e);
                } else {
                    throw new InternalErrorException("ApiException: " + e.error.apiErrorCode + " (At getBookingsWithBarCode)");
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final Collection getExpiredBookings(String authToken, String contractId) throws AuthenticationException, AuthenticationSessionExpiredException, ServerNotReachableException, AccountBlockedException, CardBlockedException, ContractNotActiveException, ContractNotFoundByServerException, InternalErrorException, NoCardAssignedToUserException {
        try {
            // Requests status "expired" and, unlike getActiveBookings, maps
            // FORBIDDEN_ACCOUNT_BLOCKED to AccountBlockedException.
            Collection bookings = (Collection) this.executor.execute(this.api.getBookings(authToken, contractId, "expired"), this.listParser);

            Ticket ticket;
            // Expired tickets are marked with durationDays 3 instead of 2, through the same
            // update-clause pattern.
            for (Iterator iterator = bookings.iterator(); iterator.hasNext(); ticket.durationDays = 3) {
                ticket = (Ticket)iterator.next();
            }

            return bookings;
        } catch (HttpException | UndefinedBadRequestException | UndefinedServerErrorException | UndefinedNotFoundException | ApiResponseInvalidException e) {
            throw new InternalErrorException(e);
        } catch (ApiException e) {
            ApiErrorCode errorCode = e.error.apiErrorCode;
            if (errorCode.equals(ApiErrorCode.CONTRACT_NOT_FOUND)) {
                throw new ContractNotFoundByServerException(e);
            } else if (errorCode == ApiErrorCode.FORBIDDEN_NO_CARD_LINKED_WITH_USER) {
                throw new NoCardAssignedToUserException(e.getMessage());
            } else if (errorCode == ApiErrorCode.REQUEST_FAILED_CONTRACT_NOT_ACTIVE) {
                throw new ContractNotActiveException(e.getMessage());
            } else if (errorCode == ApiErrorCode.FORBIDDEN_ACCOUNT_BLOCKED) {
                throw new AccountBlockedException(e);
            } else if (errorCode == ApiErrorCode.REQUEST_FAILED_CARD_NOT_ACTIVE) {
                throw new CardBlockedException(e);
            } else {
                throw new InternalErrorException("ApiException: " + e.error.apiErrorCode + " (At getExpiredBookings)");
            }
        }
    }

    /**
     * Returns the status field of the fetched session result, not a count computed from its
     * bookings.
     */
    public final int getBookingCount(String authToken, String contractId, String sessionId) throws AuthenticationException, AuthenticationSessionExpiredException, ServerNotReachableException, InternalErrorException {
        try {
            BookingSessionResult result = (BookingSessionResult) this.executor.execute(this.api.getBookingSession(authToken, contractId, sessionId), this.summaryParser);

            // result.bookings is cast to an ArrayList of Ticket, so it must have that type and
            // must not be null, or iteration throws before status is read.
            for (Ticket ticket : (ArrayList<Ticket>) result.bookings) {
                // Each ticket with zoneCount 3 is inserted in its own insertBookings call rather
                // than in one batch.
                if (ticket.zoneCount == 3) {
                    BookingStore store = this.cache;
                    Set set = Collections.singleton(BookingStore.toEntity(ticket));
                    store.bookingDao.insertBookings(set);
                }
            }

            return result.status;
        } catch (HttpException | UndefinedBadRequestException | UndefinedServerErrorException | UndefinedNotFoundException | ApiResponseInvalidException | ApiException e) {
            throw new InternalErrorException(e);
        }
    }
}
