/*
 * Maps a logoff response to a Boolean that tells whether the logoff succeeded.
 */
package bookingapi;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.LogoffApiResponse;

import mapping.ResponseMapper;

/**
 * Reads whether the server ended the sign-in.
 */
public final class BookingRequestMapper extends ResponseMapper {
    @Override
    public final Object parseResponse(BaseApiResponse response) {
        // The cast throws ClassCastException for any other response type.
        return ((LogoffApiResponse) response).isLogoffSuccessful();
    }
}
