/*
 * Validates a trip info server response and converts it into a TripInfo. The departure stop and at
 * least one arrival form are required, otherwise ApiResponseInvalidException is thrown. Four
 * branches then cover each combination of a preselected via being present or not with an arrival
 * stop or zone. Stops, zones and vias are converted by static helpers of StopListParser,
 * ZoneApiMapper and ViaResponseMapper.
 */
package tripinfo.data;

import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.StopApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.TripInfoApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.TripInfoApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.TripViaApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ZoneApiObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mapping.ResponseMapper;

import app.fare.TripInfo;
import trip.TripSegmentInfo;

import app.zone.data.ZoneApiMapper;

import zones.FavoriteZone;

import app.stops3.StopListParser;

import stops.Stop;

public class TripInfoResponseMapper extends ResponseMapper {
    public final ViaResponseMapper viaMapper;
    public final ZoneApiMapper zoneMapper;
    public final StopListParser stopMapper;

    public TripInfoResponseMapper(final StopListParser stopMapper, final ZoneApiMapper zoneMapper, final ViaResponseMapper viaMapper) {
        this.stopMapper = stopMapper;
        this.zoneMapper = zoneMapper;
        this.viaMapper = viaMapper;
    }

    @Override
    public Object parseResponse(final BaseApiResponse baseApiResponse) throws ApiResponseInvalidException {
        // A response of any other type fails here with ClassCastException.
        final TripInfoApiResponse tripInfoApiResponse = (TripInfoApiResponse) baseApiResponse;

        // Checks run in order: tripInfo, then departureStop, then the arrival pair, and the first
        // missing one decides the message.
        if (tripInfoApiResponse.getTripInfo() == null) {
            throw new ApiResponseInvalidException("the tripInfo attribute of the server response is not allowed to be null");
        }

        final TripInfoApiObject tripInfoApiObject = tripInfoApiResponse.getTripInfo();

        if (tripInfoApiObject.departureStop == null) {
            throw new ApiResponseInvalidException("the departureStop attribute of the trip info is not allowed to be null");
        }

        // Only the case with both missing is rejected; one present arrival form is enough.
        if (tripInfoApiObject.arrivalStop == null && tripInfoApiObject.arrivalZone == null) {
            throw new ApiResponseInvalidException("both arrival attributes of the trip info is not allowed to be null");
        }

        // This list is always passed to TripInfo empty.
        final ArrayList entries = new ArrayList<>();
        // With a preselected via, the five-argument TripInfo constructor is used; without one, the
        // four-argument form.
        if (tripInfoApiObject.preSelectedVia != null) {
            // The arrival stop takes precedence: when both stop and zone are set, this branch runs
            // and the zone is ignored.
            if (tripInfoApiObject.arrivalStop != null) {
                final StopApiObject departureStop = tripInfoApiObject.departureStop;
                final Stop stop = StopListParser.toStop(departureStop);
                final Stop arrival = StopListParser.toStop(tripInfoApiObject.arrivalStop);
                final List<TripViaApiObject> vias = tripInfoApiObject.vias;
                List<TripSegmentInfo> viaInfos;
                // A missing via list becomes an immutable empty list, while a present one becomes
                // a new ArrayList in server order.
                if (vias != null) {
                    viaInfos = ViaResponseMapper.toViaInfoList(vias);
                } else {
                    viaInfos = Collections.emptyList();
                }
                final TripViaApiObject preSelectedVia = tripInfoApiObject.preSelectedVia;
                // toViaInfo throws ApiResponseInvalidException if the preselected via has a null
                // id.
                return new TripInfo(stop, arrival, viaInfos, entries, ViaResponseMapper.toViaInfo(preSelectedVia));
            } else {
                final StopApiObject departureStop2 = tripInfoApiObject.departureStop;
                final Stop stop2 = StopListParser.toStop(departureStop2);
                final ZoneApiObject arrivalZone = tripInfoApiObject.arrivalZone;
                final FavoriteZone favoriteZone = ZoneApiMapper.toZoneModel(arrivalZone);
                final List<TripViaApiObject> vias = tripInfoApiObject.vias;
                List<TripSegmentInfo> viaInfos;
                if (vias != null) {
                    viaInfos = ViaResponseMapper.toViaInfoList(vias);
                } else {
                    viaInfos = Collections.emptyList();
                }
                final TripViaApiObject preSelectedVia2 = tripInfoApiObject.preSelectedVia;
                return new TripInfo(stop2, favoriteZone, viaInfos, entries, ViaResponseMapper.toViaInfo(preSelectedVia2));
            }
        } else if (tripInfoApiObject.arrivalStop != null) {
            final StopApiObject departureStop3 = tripInfoApiObject.departureStop;
            final Stop stop3 = StopListParser.toStop(departureStop3);
            final Stop arrival = StopListParser.toStop(tripInfoApiObject.arrivalStop);
            final List<TripViaApiObject> vias = tripInfoApiObject.vias;
            List<TripSegmentInfo> viaInfos;
            if (vias != null) {
                viaInfos = ViaResponseMapper.toViaInfoList(vias);
            } else {
                viaInfos = Collections.emptyList();
            }
            return new TripInfo(stop3, arrival, viaInfos, entries);
        } else {
            final StopApiObject departureStop4 = tripInfoApiObject.departureStop;
            final Stop stop4 = StopListParser.toStop(departureStop4);
            final ZoneApiObject arrivalZone2 = tripInfoApiObject.arrivalZone;
            final FavoriteZone favoriteZone2 = ZoneApiMapper.toZoneModel(arrivalZone2);
            final List<TripViaApiObject> vias = tripInfoApiObject.vias;
            List<TripSegmentInfo> viaInfos;
            if (vias != null) {
                viaInfos = ViaResponseMapper.toViaInfoList(vias);
            } else {
                viaInfos = Collections.emptyList();
            }
            return new TripInfo(stop4, favoriteZone2, viaInfos, entries);
        }
    }
}
