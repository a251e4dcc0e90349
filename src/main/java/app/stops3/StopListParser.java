/*
 * Turns a stop list API response into a list of Stop objects, throwing ApiResponseInvalidException
 * when the stop list is null or yields no stops.
 */
package app.stops3;

import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.StopApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.StopListApiResponse;

import java.util.ArrayList;

import mapping.ResponseMapper;

import stops.Stop;

public final class StopListParser extends ResponseMapper {
    /**
     * Copies id, name, latitude and longitude; no favorite rank is passed here.
     */
    public static Stop toStop(StopApiObject data) {
        return new Stop(
                data.getId(),
                data.getName(),
                data.getLatitude(),
                data.getLongitude()
        );
    }

    @Override
    public Object parseResponse(BaseApiResponse response) throws ApiResponseInvalidException {
        // The cast requires a StopListApiResponse; any other response type throws
        // ClassCastException.
        StopListApiResponse data = (StopListApiResponse) response;
        ArrayList stops = new ArrayList();
        if (data.getStops() == null) {
            throw new ApiResponseInvalidException("the stops attribute of the server response is not allowed to be null");
        }
        for (StopApiObject stop: data.getStops()) {
            stops.add(toStop(stop));
        }
        // Emptiness is checked after mapping, so a non-null but empty list from the server also
        // fails.
        if (stops.isEmpty()) {
            throw new ApiResponseInvalidException("the stops list from the server is not allowed to be empty");
        }
        return stops;
    }
}
