package events;

import model.Account;

/**
 * Answer to one request for a project's initialization: outcome 1 internal error, 2 started,
 * 3 already running or done; with the account and the initialization state after the request.
 */
public final class InitializationRequestStatusEvent {
    /**
     * requestId ties this answer to the request that caused it, so other requesters can skip it.
     */
    public final String requestId;
    public final int outcome;
    public final Account timestamp;
    public final int initializationStatus;

    public InitializationRequestStatusEvent(String requestId, int outcome, Account timestamp, int initializationStatus) {
        this.requestId = requestId;
        this.outcome = outcome;
        this.timestamp = timestamp;
        this.initializationStatus = initializationStatus;
    }
}
