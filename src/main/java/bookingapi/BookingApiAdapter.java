package bookingapi;

import app.card.CardListMapper;

import card.CardData;

import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.AccountForDeviceApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;

import mapping.ResponseMapper;

import model.Account;

/**
 * Turns the server's account for this device into the app's account: no contract is an unset
 * account, no card an account without card, a blocked card state 3 and any other card state 4.
 */
public final class BookingApiAdapter extends ResponseMapper {
    public final CardListMapper cardMapper;

    public BookingApiAdapter(CardListMapper cardMapper) {
        this.cardMapper = cardMapper;
    }

    @Override
    public final Object parseResponse(BaseApiResponse response) throws ApiResponseInvalidException {
        // Any other response type fails here with ClassCastException.
        AccountForDeviceApiResponse account = (AccountForDeviceApiResponse) response;
        // The contract is checked first, so without one the card is ignored.
        if (account.getContract() == null) {
            return new Account(1);
        }
        // A contract without a card still gives its id as the account number.
        if (account.getCard() == null) {
            Account noCard = new Account(2);
            noCard.accountNumber = account.getContract().id;
            return noCard;
        }
        CardData card = CardListMapper.toCardInfo(account.getCard());
        // Only card status 6 (blocked) gives 3; every other status, free (1) included, gives 4.
        Account withCard = new Account(card.status == 6 ? 3 : 4);
        withCard.accountNumber = account.getContract().id;
        withCard.card = card;
        return withCard;
    }
}
