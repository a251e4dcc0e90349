/*
 * Turns the server's online-status response into the app's int status for RemoteRepository, and
 * rejects a response without a status as invalid.
 */
package remote;

import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.OnlineStatusApiResponse;

import mapping.ResponseMapper;

/**
 * Maps the server's online status answer to the app's status: 1 online, 4 background system
 * offline.
 */
public final class RemoteSource extends ResponseMapper {

    @Override
    public Object parseResponse(BaseApiResponse baseApiResponse) throws ApiResponseInvalidException {
        OnlineStatusApiResponse response = (OnlineStatusApiResponse) baseApiResponse;
        if (response.getStatus() == null) {
            throw new ApiResponseInvalidException("No expected status in the API object returned by the server");
        }
        // Only BOB_BACKGROUND_OFFLINE maps to 4; any other non-null status value counts as online
        // (1).
        return response.getStatus() == OnlineStatusApiResponse.OnlineStatus.BOB_BACKGROUND_OFFLINE ? 4 : 1;
    }
}
