/*
 * Immutable response that reports the result of a card assignment as a card plus an assignment
 * status, along with the server date passed to BaseApiResponse.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Date;

public class CardAssignmentResultApiResponse extends BaseApiResponse {
    /**
     * REFUSED exists only here and has no counterpart in CardAssignmentStatusApi.
     */
    public enum AssignmentStatus {
        OK,
        PENDING_EMAIL_CONFIRMATION,
        REFUSED
    };

    private final CardApiObject card;
    private final AssignmentStatus assignmentStatus;

    /**
     * Both the card and the status are null, so callers must check for them before use.
     */
    @Deprecated
    public CardAssignmentResultApiResponse() {
        super();
        this.card = null;
        this.assignmentStatus = null;
    }

    public CardAssignmentResultApiResponse(Date serverDate, CardApiObject card, AssignmentStatus assignmentStatus) {
        super(serverDate);
        this.card = card;
        this.assignmentStatus = assignmentStatus;
    }

    public AssignmentStatus getAssignmentStatus() {
        return assignmentStatus;
    }

    public CardApiObject getCard() {
        return card;
    }
}
