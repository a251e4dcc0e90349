/*
 * Converts server card objects into CardData. The static toCardInfo is shared with the creation
 * and assignment mappers, and parseResponse applies it to each card of a card-list response. An
 * unknown card status fails the whole conversion with ApiResponseInvalidException.
 */
package app.card;

import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.CardApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.CardListApiResponse;

import java.util.ArrayList;

import mapping.ResponseMapper;
import card.CardData;

public final class CardListMapper extends ResponseMapper {
    /**
     * Copies id and name through getters and printedId straight from the field, then sets the int
     * status from the server enum.
     */
    public static CardData toCardInfo(CardApiObject cardApiObject) throws ApiResponseInvalidException {
        CardData cardData = new CardData();
        cardData.id = cardApiObject.getId();
        cardData.name = cardApiObject.getName();
        cardData.printedId = cardApiObject.printedId;
        // Codes do not follow the case order: FREE 1, ASSIGNED_TO_OTHER_DEVICE 2,
        // ASSIGNED_TO_DEVICE 3, REQUEST_ONGOING_FOR_DEVICE 4, REQUEST_ONGOING_FOR_ANOTHER_DEVICE
        // 5, ASSIGNED_TO_DEVICE_BUT_BLOCKED 6.
        switch (cardApiObject.getStatus()) {
            case FREE:
                cardData.status = 1;
                return cardData;
            case ASSIGNED_TO_DEVICE:
                cardData.status = 3;
                return cardData;
            case ASSIGNED_TO_OTHER_DEVICE:
                cardData.status = 2;
                return cardData;
            case REQUEST_ONGOING_FOR_DEVICE:
                cardData.status = 4;
                return cardData;
            case REQUEST_ONGOING_FOR_ANOTHER_DEVICE:
                cardData.status = 5;
                return cardData;
            case ASSIGNED_TO_DEVICE_BUT_BLOCKED:
                cardData.status = 6;
                return cardData;
            default:
                throw new ApiResponseInvalidException("Card status " + cardApiObject.getStatus() + " not implemented");
        }
    }

    @Override
    public final Object parseResponse(BaseApiResponse baseApiResponse) throws ApiResponseInvalidException {
        CardListApiResponse cardListApiResponse = (CardListApiResponse) baseApiResponse;
        ArrayList arrayList = new ArrayList();
        // A null list throws, while an empty list returns an empty ArrayList.
        if (cardListApiResponse.getCards() == null) {
            throw new ApiResponseInvalidException("the cards attribute of the server response is not allowed to be null");
        }
        // One card with an unmapped status throws out of the loop, so no partial list is returned.
        for (CardApiObject cardApiObject : cardListApiResponse.getCards()) {
            arrayList.add(toCardInfo(cardApiObject));
        }
        return arrayList;
    }
}
