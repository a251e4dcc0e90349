/*
 * Converts a ServerConfigApiResponse into a ServerConfig by copying six fields from its nested
 * server config, and rejects a response that lacks that config.
 */
package app.serverconfig;

import mapping.ResponseMapper;

import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ServerConfigApiResponse;

import config.ServerConfig;

public final class CacheStore extends ResponseMapper {

    @Override
    public final Object parseResponse(final BaseApiResponse baseApiResponse) throws ApiResponseInvalidException {

        // The response must be a ServerConfigApiResponse; any other BaseApiResponse subtype fails
        // this cast with ClassCastException.
        final ServerConfigApiResponse response = (ServerConfigApiResponse) baseApiResponse;
        final ServerConfig serverConfig = new ServerConfig();

        // Checked before any field is copied, so a response without a config yields
        // ApiResponseInvalidException rather than a NullPointerException or a half-filled object.
        if (response.getServerConfig() == null) {
            throw new ApiResponseInvalidException("No expected serverConfig in the API object returned by the server");
        }

        serverConfig.stopListVersion = response.getServerConfig().getStopListVersion();
        serverConfig.zoneListVersion = response.getServerConfig().getZoneListVersion();
        // Field names differ between the two types: the OAuth open ID URL maps to openIdUrl, and
        // the ticket date-time control time zone maps to timeZoneIdForControllableTimes.
        serverConfig.OAuthClientId = response.getServerConfig().getOauthClientId();
        serverConfig.openIdUrl = response.getServerConfig().getOauthOpenIdURL();
        serverConfig.timeZoneIdForControllableTimes = response.getServerConfig().getTimeZoneIdForTicketDateTimeControl();
        serverConfig.accountManagementURL = response.getServerConfig().getAccountManagementURL();

        return serverConfig;
    }
}
