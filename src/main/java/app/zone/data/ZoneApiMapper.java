/*
 * Turns a server zone-list response into an ArrayList of FavoriteZone models, copying only each
 * zone's id and name. It throws ApiResponseInvalidException when the zones field is null or yields
 * no entries, so callers never receive an empty list. The unchecked cast requires the response to
 * be a ZoneListApiResponse, or ClassCastException is thrown.
 */
package app.zone.data;

import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ZoneApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ZoneListApiResponse;

import zones.FavoriteZone;
import mapping.ResponseMapper;

import java.util.ArrayList;

public final class ZoneApiMapper extends ResponseMapper {

    public static FavoriteZone toZoneModel(ZoneApiObject zoneApi) {
        // No other attribute of the API object is carried over into the model.
        return new FavoriteZone(zoneApi.getId(), zoneApi.getName());
    }

    @Override
    public final Object parseResponse(BaseApiResponse response) throws ApiResponseInvalidException {
        ZoneListApiResponse zoneListApiResponse = (ZoneListApiResponse) response;

        ArrayList<FavoriteZone> zones = new ArrayList<>();

        if (zoneListApiResponse.getZones() == null) {
            throw new ApiResponseInvalidException("the zones attribute of the server response is not allowed to be null");
        }

        for (ZoneApiObject zoneApi : zoneListApiResponse.getZones()) {
            zones.add(toZoneModel(zoneApi));
        }

        // Checked after mapping: a non-null zones list with zero entries gets past the null check
        // above but is rejected here.
        if (zones.isEmpty()) {
            throw new ApiResponseInvalidException("the zones list from the server is not allowed to be empty");
        }
        return zones;
    }
}
