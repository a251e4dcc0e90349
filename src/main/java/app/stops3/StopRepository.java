/*
 * Fetches stops from the API, either all of them or those near a point, by handing the API call
 * and StopListParser to ApiCallExecutor and casting the result to a Collection. Both methods
 * translate failures in the same way. Response, HTTP and API errors become InternalErrorException;
 * authentication errors are logged and then wrapped the same way. ServerNotReachableException is
 * left to propagate unchanged.
 */
package app.stops3;

import android.util.Log;

import api.ApiCallExecutor;
import api.ApiService;

import com.bratanix.android.bobapp.common.data.exceptions.ApiException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedBadRequestException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedNotFoundException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedServerErrorException;
import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;

import java.util.Collection;

import retrofit2.HttpException;

public final class StopRepository {
    public final ApiService api;
    public final StopListParser parser;
    public final ApiCallExecutor converter;

    public StopRepository(ApiService api, StopListParser parser, ApiCallExecutor converter) {
        this.api = api;
        this.parser = parser;
        this.converter = converter;
    }

    /**
     * Fetches every stop; an unreachable server is passed on, any other failure, auth errors
     * included, is wrapped in InternalErrorException.
     */
    public Collection getStops() throws InternalErrorException, ServerNotReachableException {
        try {
            // The cast requires that the executor returns what the parser produces, which is a
            // list of Stop.
            return (Collection) converter.execute(api.getStops(), parser);
        } catch (ApiResponseInvalidException | ApiException | UndefinedNotFoundException | UndefinedServerErrorException | UndefinedBadRequestException | HttpException e) {
            throw new InternalErrorException(e);
        } catch (AuthenticationException | AuthenticationSessionExpiredException e) {
            // The error is logged under tag "b" before wrapping, since an auth failure here is
            // unexpected for this endpoint.
            Log.e("b", "Got unauthorized while accessing the stop list. Should never happen");
            throw new InternalErrorException(e);
        }
    }

    /**
     * Uses the same error mapping as getStops; lat and lon are passed unchanged to getNearbyStops.
     */
    public Collection getStopsNearby(double lat, double lon) throws InternalErrorException, ServerNotReachableException {
        try {
            return (Collection) converter.execute(api.getNearbyStops(lat, lon), parser);
        } catch (ApiResponseInvalidException | ApiException | UndefinedNotFoundException | UndefinedServerErrorException | UndefinedBadRequestException | HttpException e) {
            throw new InternalErrorException(e);
        } catch (AuthenticationException | AuthenticationSessionExpiredException e) {
            Log.e("b", "Got unauthorized while accessing the stops nearby. Should never happen");
            throw new InternalErrorException(e);
        }
    }
}
