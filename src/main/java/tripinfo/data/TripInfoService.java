/*
 * Wraps two trip info API calls. Each builds a request with requestFactory, runs it through
 * apiClient with the trip response mapper and casts the result to TripInfo. Invalid responses and
 * undefined HTTP error types become InternalErrorException. An ApiException is inspected for one
 * or two specific error codes that get their own exception, and any other code is reported as
 * internal. Exceptions not caught here propagate to the caller unchanged.
 */
package tripinfo.data;

import android.util.Log;

import com.bratanix.android.bobapp.common.data.exceptions.ApiException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedBadRequestException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedNotFoundException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedServerErrorException;
import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.JumpParameterUnresolvableException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;
import com.bratanix.android.bobapp.common.exceptions.TripInfoParametersNotFoundByServerException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

import app.fare.TripInfo;

import api.ApiCallExecutor;
import api.BookingService;

public class TripInfoService {
    public final TripInfoResponseMapper responseMapper;
    public final BookingService requestFactory;
    public final ApiCallExecutor apiClient;

    public TripInfoService(final TripInfoResponseMapper responseMapper, final BookingService requestFactory, final ApiCallExecutor apiClient) {
        this.responseMapper = responseMapper;
        this.requestFactory = requestFactory;
        this.apiClient = apiClient;
    }

    public TripInfo getTripInfo(final String s, final String s2, final String s3) throws InternalErrorException, TripInfoParametersNotFoundByServerException,
            ServerNotReachableException, AuthenticationException, AuthenticationSessionExpiredException {
        try {
            // The cast holds because TripInfoResponseMapper.parseResponse returns a TripInfo in
            // every branch.
            return (TripInfo) this.apiClient.execute(this.requestFactory.getTripInfo(s, s2, s3), this.responseMapper);
        } catch (ApiResponseInvalidException | UndefinedBadRequestException | UndefinedNotFoundException | UndefinedServerErrorException e) {
            throw new InternalErrorException(e);
        } catch (ApiException e) {
            // Only this method logs the API error, under the tag "c".
            Log.e("c", "Api error while getting tripInfo", e);
            final ErrorApiObject error = e.error;
            // A stop or zone the server does not know becomes
            // TripInfoParametersNotFoundByServerException, keeping the original as cause.
            if (error.apiErrorCode.equals(ErrorApiObject.ApiErrorCode.STOP_NOT_FOUND) || error.apiErrorCode.equals(ErrorApiObject.ApiErrorCode.ZONE_NOT_FOUND)) {
                throw new TripInfoParametersNotFoundByServerException(e);
            }
            // Every other API code is reported with only its name in the message, e.g.
            // "ApiException: <code> (At getTripInfo)".
            throw new InternalErrorException("ApiException: " + error.apiErrorCode + " (At getTripInfo)");
        }
    }

    /**
     * The five strings are passed to getTripInfoForJump in order; TripInfoRequestTask supplies
     * departure, arrival, via, preselected via, jump parameter.
     */
    public TripInfo getTripInfoForJumpParameters(final String s, final String s2, final String s3, final String s4, final String s5) throws InternalErrorException, JumpParameterUnresolvableException,
            ServerNotReachableException, AuthenticationException, AuthenticationSessionExpiredException {
        try {
            return (TripInfo) this.apiClient.execute(this.requestFactory.getTripInfoForJump(s, s2, s3, s4, s5), this.responseMapper);
        } catch (ApiResponseInvalidException | UndefinedBadRequestException | UndefinedNotFoundException | UndefinedServerErrorException e) {
            throw new InternalErrorException(e);
        } catch (ApiException e2) {
            final ErrorApiObject error = e2.error;
            // Invalid jump parameters become JumpParameterUnresolvableException carrying the
            // server's message; any other code is internal.
            if (error.apiErrorCode == ErrorApiObject.ApiErrorCode.JUMP_PARAMETERS_INVALID) {
                throw new JumpParameterUnresolvableException(error.message);
            }
            throw new InternalErrorException("ApiException: " + error.apiErrorCode + " (At getTripInfoForJumpParameters)");
        }
    }
}
