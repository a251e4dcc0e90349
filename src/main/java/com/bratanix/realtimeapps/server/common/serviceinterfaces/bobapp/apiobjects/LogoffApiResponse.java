/*
 * Immutable response that records whether a logoff succeeded, with the server date passed to
 * BaseApiResponse.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Date;

public class LogoffApiResponse extends BaseApiResponse {
    private final boolean logoffSuccessful;

    @Deprecated
    public LogoffApiResponse() {
        // Defaults to false, so an instance built this way reads as an unsuccessful logoff.
        super();
        this.logoffSuccessful = false;
    }

    public LogoffApiResponse(Date serverDate, boolean logoffSuccessful) {
        super(serverDate);
        this.logoffSuccessful = logoffSuccessful;
    }

    public boolean isLogoffSuccessful() {
        return logoffSuccessful;
    }
}
