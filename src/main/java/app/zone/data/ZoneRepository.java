/*
 * Fetches the zone list by passing the API call and the ZoneApiMapper to ApiCallExecutor, which
 * returns the mapped result. Failures are translated so that callers deal only with
 * InternalErrorException and ServerNotReachableException. Authentication failures are also logged
 * at error level under the tag "d" before they are wrapped.
 */
package app.zone.data;

import android.util.Log;

import com.bratanix.android.bobapp.common.data.exceptions.ApiException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedBadRequestException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedNotFoundException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedServerErrorException;
import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;

import api.ApiCallExecutor;
import api.ApiService;

import java.util.Collection;

import retrofit2.HttpException;

/**
 * Repository that loads the zone list from the server API.
 */
public final class ZoneRepository {

    public final ZoneApiMapper parser;
    public final ApiService api;
    public final ApiCallExecutor caller;

    public ZoneRepository(ZoneApiMapper zoneApiParser, ApiService api, ApiCallExecutor apiCaller) {
        this.parser = zoneApiParser;
        this.api = api;
        this.caller = apiCaller;
    }

    /**
     * Listed API, parsing and HTTP failures are all wrapped in InternalErrorException; an
     * unreachable server is passed on as ServerNotReachableException.
     */
    public final Collection fetchZones() throws InternalErrorException, ServerNotReachableException {
        try {
            // The executor's Object result is cast to Collection; with this parser that is the
            // list of FavoriteZone that ZoneApiMapper builds.
            return (Collection) caller.execute(api.getZones(), parser);
        } catch (ApiResponseInvalidException | ApiException | UndefinedNotFoundException | UndefinedServerErrorException | UndefinedBadRequestException | HttpException e) {
            // The original exception is kept as the cause, so its details survive the wrapping.
            throw new InternalErrorException(e);
        } catch (AuthenticationException | AuthenticationSessionExpiredException e) {
            Log.e("d", "Got unauthorized while accessing the zone list. Should never happen");
            // Authentication failures end up as the same InternalErrorException type as the API
            // and HTTP failures above, differing only in the log entry.
            throw new InternalErrorException(e);
        }
    }
}
