/*
 * Turns a card-assignment server response into an AssignmentResult that pairs an int status code
 * with the card converted by CardListMapper.toCardInfo. An unknown status or a missing card fails
 * with ApiResponseInvalidException.
 */
package app.card;

import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.CardApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.CardAssignmentResultApiResponse;

import mapping.ResponseMapper;
import assignment.AssignmentResult;

public final class AssignmentResultMapper extends ResponseMapper {
    public final CardListMapper cardMapper;

    public AssignmentResultMapper(CardListMapper cardMapper) {
        this.cardMapper = cardMapper;
    }

    @Override
    public final Object parseResponse(BaseApiResponse baseApiResponse) throws ApiResponseInvalidException {
        int i;
        CardAssignmentResultApiResponse cardAssignmentResultApiResponse = (CardAssignmentResultApiResponse) baseApiResponse;
        // Codes are OK 1, PENDING_EMAIL_CONFIRMATION 2 and REFUSED 3, and any other status throws.
        // The status is checked before the card, so a response with an unknown status and a null
        // card reports the status error.
        switch (cardAssignmentResultApiResponse.getAssignmentStatus()) {
            case OK:
                i = 1;
                break;
            case PENDING_EMAIL_CONFIRMATION:
                i = 2;
                break;
            case REFUSED:
                i = 3;
                break;
            default:
                throw new ApiResponseInvalidException("Card Assignement status " + cardAssignmentResultApiResponse.getAssignmentStatus() + " not implemented");
        }
        // A missing card is rejected.
        if (cardAssignmentResultApiResponse.getCard() != null) {
            CardApiObject card = cardAssignmentResultApiResponse.getCard();
            // The getClass call makes a null cardMapper fail with NullPointerException here, even
            // though toCardInfo is static and does not use the instance.
            this.cardMapper.getClass();
            return new AssignmentResult(i, CardListMapper.toCardInfo(card));
        }
        throw new ApiResponseInvalidException("Card Assignement response contains a null card which is not allowed");
    }
}
