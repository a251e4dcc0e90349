/*
 * Holds the injected service, request mapper, adapter and call executor. Its sign-out builds the
 * logoff call from the service and hands it, together with the mapper, to the executor, which runs
 * it. Failures the caller need not tell apart are wrapped, so the method declares only four
 * exception types.
 */
package contract;

import api.ApiCallExecutor;
import api.BookingService;

import bookingapi.BookingApiAdapter;
import bookingapi.BookingRequestMapper;

import com.bratanix.android.bobapp.common.data.exceptions.ApiException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedBadRequestException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedNotFoundException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedServerErrorException;
import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;

/**
 * The account endpoints of the project's API: the calls, the mappers of their answers and the
 * executor that runs them.
 */
public final class CardStore {
    public final BookingService api;
    public final BookingRequestMapper requestMapper;
    public final BookingApiAdapter converter;
    public final ApiCallExecutor responseHandler;

    public CardStore(BookingService api, BookingRequestMapper requestMapper, BookingApiAdapter converter, ApiCallExecutor responseHandler) {
        this.api = api;
        this.requestMapper = requestMapper;
        this.converter = converter;
        this.responseHandler = responseHandler;
    }

    /** Ends the sign-in on the server and frees the card of this device. */
    public final void signOut(String contractId, String card) throws InternalErrorException, ServerNotReachableException,
            AuthenticationException, AuthenticationSessionExpiredException {
        try {
            // The executor receives the call object along with requestMapper;
            // ServerNotReachableException and the two authentication exceptions pass to the caller
            // unchanged.
            this.responseHandler.execute(this.api.logoffUser(contractId, card), this.requestMapper);
        } catch (ApiException | ApiResponseInvalidException | UndefinedBadRequestException | UndefinedNotFoundException
                | UndefinedServerErrorException e) {
            // API, invalid-response and undefined bad-request, not-found and server-error failures
            // all become one InternalErrorException that keeps the original as its cause.
            throw new InternalErrorException(e);
        }
    }
}
