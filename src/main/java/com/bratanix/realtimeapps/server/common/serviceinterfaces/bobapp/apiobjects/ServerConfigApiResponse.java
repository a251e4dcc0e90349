/*
 * Immutable response wrapping the server configuration with the server date passed to
 * BaseApiResponse.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Date;

public class ServerConfigApiResponse extends BaseApiResponse {
    private final ServerConfigApiObject serverConfig;

    /**
     * Leaves serverConfig null, so getServerConfig can return null.
     */
    @Deprecated
    public ServerConfigApiResponse() {
        super();
        this.serverConfig = null;
    }

    public ServerConfigApiResponse(Date serverDate, ServerConfigApiObject serverConfig) {
        super(serverDate);
        this.serverConfig = serverConfig;
    }

    public ServerConfigApiObject getServerConfig() {
        return serverConfig;
    }
}
