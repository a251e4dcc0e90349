/*
 * Immutable response that gives an online status and the last time the service was online, with
 * the server date passed to BaseApiResponse.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Date;

public class OnlineStatusApiResponse extends BaseApiResponse {
    public enum OnlineStatus {
        ONLINE,
        BOB_BACKGROUND_OFFLINE
    }

    private final OnlineStatus status;
    /**
     * Kept apart from the server date; it is null when built with the deprecated constructor.
     */
    private final Date lastOnline;

    @Deprecated
    public OnlineStatusApiResponse() {
        super();
        this.status = null;
        this.lastOnline = null;
    }

    public OnlineStatusApiResponse(Date serverDate, OnlineStatus status, Date lastOnline) {
        super(serverDate);
        this.status = status;
        this.lastOnline = lastOnline;
    }

    public Date getLastOnline() {
        return lastOnline;
    }

    public OnlineStatus getStatus() {
        return status;
    }
}
