/*
 * Turns a card-creation response into an ArrayList of CardData, one per entry in the response's
 * card list, each converted by CardListMapper.toCardInfo. The new card must be present but is only
 * checked, not converted or returned.
 */
package app.card;

import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.CardApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.CardCreationApiResponse;

import java.util.ArrayList;

import mapping.ResponseMapper;

public final class CardCreationMapper extends ResponseMapper {
    public final CardListMapper cardMapper;

    public CardCreationMapper(CardListMapper cardMapper) {
        this.cardMapper = cardMapper;
    }

    @Override
    public final Object parseResponse(BaseApiResponse baseApiResponse) throws ApiResponseInvalidException {
        CardCreationApiResponse cardCreationApiResponse = (CardCreationApiResponse) baseApiResponse;
        // The list is checked first, so a response missing both the list and the new card reports
        // the list error. An empty list yields an empty result.
        if (cardCreationApiResponse.getCards() == null) {
            throw new ApiResponseInvalidException("Card Creation response contains a null card list which is not allowed");
        } else if (cardCreationApiResponse.getNewCard() != null) {
            ArrayList arrayList = new ArrayList();
            for (CardApiObject cardApiObject : cardCreationApiResponse.getCards()) {
                // A null cardMapper fails here with NullPointerException, since toCardInfo itself
                // is static.
                this.cardMapper.getClass();
                arrayList.add(CardListMapper.toCardInfo(cardApiObject));
            }
            return arrayList;
        } else {
            throw new ApiResponseInvalidException("Card Creation response contains a null new card result which is not allowed");
        }
    }
}
