/*
 * Runs one Retrofit call synchronously and either returns the mapped body or throws a typed
 * exception, while telling listeners about server time and reachability. execute sends a
 * successful body to the mapper and hands any other response to throwForError, which throws on
 * every path. throwForError checks three things in order: the AuthorizationErrorReason header that
 * OAuthAuthenticator puts on a retried request, then the parsed error body, then the HTTP status.
 * Status listeners get 1 after a network success, 4 when the backend reports its system offline,
 * and 3 when the server cannot be reached.
 */
package api;

import com.bratanix.android.bobapp.common.data.exceptions.ApiException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedBadRequestException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedNotFoundException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedServerErrorException;
import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

import timesync.DeviceTimeSync;
import timesync.ServerTimeSync;
import status.StatusNames;
import mapping.ResponseMapper;
import preferences.PreferencesStore;
import network.OnlineStatusManager;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;

public final class ApiCallExecutor {

    public final ApiService service;
    public final Converter errorConverter;
    public final Set networkListeners;
    /**
     * Store whose sessionExpired flag is set when the authenticator reported SESSION_EXPIRED.
     */
    public final PreferencesStore session;
    public final Set offlineListeners;

    public ApiCallExecutor(
            ApiService service,
            Converter errorConverter,
            Set networkListeners,
            PreferencesStore session,
            Set offlineListeners) {
        this.service = service;
        this.errorConverter = errorConverter;
        this.networkListeners = networkListeners;
        this.session = session;
        this.offlineListeners = offlineListeners;
    }

    public final Object execute(Call call, ResponseMapper mapper) throws ApiException, ApiResponseInvalidException,
            AuthenticationException, AuthenticationSessionExpiredException, InternalErrorException,
            ServerNotReachableException, UndefinedBadRequestException, UndefinedNotFoundException,
            UndefinedServerErrorException {
        Set offlineListeners = this.offlineListeners;
        try {
            Response response = call.execute();
            if (response.isSuccessful()) {
                BaseApiResponse body = (BaseApiResponse) response.body();
                // A 2xx status with no converted body cannot be mapped, so it is reported as
                // invalid before the mapper runs.
                if (body == null) {
                    throw new ApiResponseInvalidException("Api Response could not be parsed");
                }
                // OkHttp leaves networkResponse null when the answer came only from its cache. A
                // cached body carries an old timestamp and says nothing about current
                // reachability, so both notifications are skipped for it.
                if (response.raw().networkResponse() != null) {
                    Iterator timeIterator = this.networkListeners.iterator();
                    while (timeIterator.hasNext()) {
                        DeviceTimeSync next = (DeviceTimeSync) timeIterator.next();
                        Date timestamp = body.getTimestamp();
                        Date now = new Date();
                        // Each sync pairs the device clock, read now, with the timestamp the
                        // server put in the body; a new Date is taken for each listener.
                        next.setServerTimeSync(new ServerTimeSync(now, timestamp));
                    }
                    Iterator statusIterator = offlineListeners.iterator();
                    while (statusIterator.hasNext()) {
                        ((OnlineStatusManager) statusIterator.next()).reportStatus(1);
                    }
                }
                return mapper.parseResponse(body);
            }
            try {
                // The status code is passed along so throwForError can pick the exception; control
                // then continues in one of the catch blocks below or leaves execute.
                throwForError(response, response.code());
                throw null;
            } catch (ApiException apiException) {
                // Only a response that came over the network can report the backend system as offline
                if (response.raw().networkResponse() != null
                        && apiException.error.apiErrorCode == ErrorApiObject.ApiErrorCode.BOB_BACKGROUND_SYSTEM_OFFLINE) {
                    Iterator offlineIterator = offlineListeners.iterator();
                    while (offlineIterator.hasNext()) {
                        ((OnlineStatusManager) offlineIterator.next()).reportStatus(4);
                    }
                }
                throw apiException;
            } catch (ServerNotReachableException notReachable) {
                // throwForError reports a 502 as ServerNotReachableException, so listeners get the
                // same code 3 as for a transport failure.
                Iterator unreachableIterator = offlineListeners.iterator();
                while (unreachableIterator.hasNext()) {
                    ((OnlineStatusManager) unreachableIterator.next()).reportStatus(3);
                }
                throw notReachable;
            }
        } catch (IOException e) {
            // call.execute failed before any HTTP status arrived, for example on a timeout or a
            // refused connection, so listeners are told the server is unreachable.
            Iterator failureIterator = offlineListeners.iterator();
            while (failureIterator.hasNext()) {
                ((OnlineStatusManager) failureIterator.next()).reportStatus(3);
            }
            throw new ServerNotReachableException(e);
        } catch (RuntimeException runtimeException) {
            // Unchecked errors from the call, a cast or the mapper are wrapped, so callers only
            // handle the declared exceptions.
            throw new InternalErrorException(runtimeException);
        }
    }

    /**
     * Example: a 503 with no reason header and an unparsable body passes the first two checks and
     * ends in the 5xx range check.
     */
    public final void throwForError(Response response, int status) throws ApiException, AuthenticationException,
            AuthenticationSessionExpiredException, InternalErrorException, ServerNotReachableException,
            UndefinedBadRequestException, UndefinedNotFoundException, UndefinedServerErrorException {
        ResponseBody apiMessage = response.errorBody();
        // The header is read from the request OkHttp sent last, which is the retry
        // OAuthAuthenticator built after a failed token refresh.
        String errorsMessage = response.raw().request().header("AuthorizationErrorReason");

        // The authenticator stores OAuth errors as a request header, so these are checked before the error body.
        if (errorsMessage != null) {
            if (errorsMessage.equals("SESSION_EXPIRED")) {
                // The flag is set before the throw, so it stays set whatever the caller does with
                // the exception.
                this.session.sessionExpired = true;
                throw new AuthenticationSessionExpiredException("OAuth Session expired");
            }

            AuthenticationException authenticationException = new AuthenticationException(errorsMessage);
            try {
                // A reason name that StatusNames cannot parse falls back to code 2, the code the
                // authenticator turns into UNKNOWN_ERROR.
                authenticationException.code = StatusNames.parseCode(errorsMessage);
            } catch (IllegalArgumentException ignored) {
                authenticationException.code = 2;
            }
            throw authenticationException;
        }

        // Then we check whether the error body can be parsed as an API error.
        if (apiMessage != null) {
            try {
                ErrorApiObject error = (ErrorApiObject) this.errorConverter.convert(apiMessage);
                // An error object missing its code or message is not thrown; the status code
                // decides instead, as it does when there is no error body.
                if (error != null && error.apiErrorCode != null && error.message != null) {
                    throw new ApiException(error);
                }
            } catch (IOException ignored) {
                // an unparsable body falls back to the status code
            }
        }

        switch (status) {
            case 400:
                throw new UndefinedBadRequestException("Received 400 BAD_REQUEST exception from server");
            // A 401 that reaches here carried no reason header, so it becomes an unknown
            // authentication error with code 2.
            case 401: {
                AuthenticationException authenticationException = new AuthenticationException("UNKNOWN_ERROR");
                authenticationException.code = 2;
                throw authenticationException;
            }
            case 404:
                throw new UndefinedNotFoundException("Received 404 NOT_FOUND exception from server");
            // 502 is matched before the 5xx range, so a bad gateway counts as unreachable rather
            // than as a server error.
            case 502:
                throw new ServerNotReachableException("Received 502 from server: server not reachable");
        }
        // Example: 503 gives UndefinedServerErrorException with the message "Received 503
        // exception from server"; any status outside these cases, such as 403, falls through to an
        // internal error.
        if (status >= 500 && status < 600) {
            throw new UndefinedServerErrorException("Received " + status + " exception from server");
        }
        throw new InternalErrorException(StatusNames.unknownError(status, "Received unknown and unprocessed error from server. Error code "));
    }
}
