/*
 * Converts server via objects into TripSegmentInfo values, copying id, name and both availability
 * flags, and rejects any via without an id with ApiResponseInvalidException.
 */
package tripinfo.data;

import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.TripViaApiObject;

import java.util.ArrayList;
import java.util.List;

import mapping.ResponseMapper;

import trip.TripSegmentInfo;

public class ViaResponseMapper extends ResponseMapper {
    public ViaResponseMapper() {
    }

    /**
     * Keeps input order; an empty list yields an empty result, and one via with a null id aborts
     * the whole list.
     */
    public static ArrayList<TripSegmentInfo> toViaInfoList(final List<TripViaApiObject> list) throws ApiResponseInvalidException {
        final ArrayList<TripSegmentInfo> elements = new ArrayList<>();
        for (final TripViaApiObject tripViaApiObject : list) {
            elements.add(toViaInfo(tripViaApiObject));
        }
        return elements;
    }

    public static TripSegmentInfo toViaInfo(final TripViaApiObject tripViaApiObject) throws ApiResponseInvalidException {
        final String id = tripViaApiObject.id;
        if (id == null) {
            throw new ApiResponseInvalidException("The id of a via is not allowed to be null");
        }
        return new TripSegmentInfo(id, tripViaApiObject.name, tripViaApiObject.availableToManualSelection, tripViaApiObject.shortDistanceAvailable);
    }

    @Override
    public Object parseResponse(final BaseApiResponse baseApiResponse) throws ApiResponseInvalidException {
        // The response object itself is cast to a List, so any other response type fails with
        // ClassCastException.
        return toViaInfoList((List) baseApiResponse);
    }
}
