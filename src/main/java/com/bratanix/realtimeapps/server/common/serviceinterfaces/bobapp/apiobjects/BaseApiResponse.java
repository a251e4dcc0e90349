package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Date;

/**
 * Base of every response body: the server's time when it answered, which the app uses to keep its
 * clock in step with the server.
 */
public abstract class BaseApiResponse {
    private final Date timestamp;

    /**
     * This form leaves timestamp null, so callers of getTimestamp must allow for null.
     */
    @Deprecated
    public BaseApiResponse() {
        this.timestamp = null;
    }

    public BaseApiResponse(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}
