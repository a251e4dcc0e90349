/*
 * Immutable response carrying the full list of cards and, separately, the card that was just
 * created, along with the server date passed to BaseApiResponse.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Collection;
import java.util.Date;

public class CardCreationApiResponse extends BaseApiResponse {
    private final Collection<CardApiObject> cards;
    /**
     * Held apart from cards; the code does not ensure that this card is also in the collection.
     */
    private final CardApiObject newCard;

    @Deprecated
    public CardCreationApiResponse() {
        super();
        this.cards = null;
        newCard = null;
    }

    public CardCreationApiResponse(Date serverDate, Collection<CardApiObject> cards, CardApiObject newCard) {
        super(serverDate);
        this.cards = cards;
        this.newCard = newCard;
    }

    public Collection<CardApiObject> getCards() {
        return cards;
    }

    public CardApiObject getNewCard() {
        return newCard;
    }
}
