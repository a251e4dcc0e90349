/*
 * Declares the backend's GET endpoints for server configuration, zones, stops and online status as
 * Retrofit calls. Each Call is executed later, for example by ApiCallExecutor.execute; nearby
 * stops send the position as latitude and longitude query parameters.
 */
package api;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.OnlineStatusApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ServerConfigApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.StopListApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ZoneListApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    @GET("serverconfig")
    Call<ServerConfigApiResponse> getServerConfig();

    @GET("zones")
    Call<ZoneListApiResponse> getZones();

    @GET("stops")
    Call<StopListApiResponse> getStops();

    @GET("stops/nearby")
    Call<StopListApiResponse> getNearbyStops(@Query("latitude") double latitude, @Query("longitude") double longitude);

    @GET("onlinestatus")
    Call<OnlineStatusApiResponse> getOnlineStatus();
}
