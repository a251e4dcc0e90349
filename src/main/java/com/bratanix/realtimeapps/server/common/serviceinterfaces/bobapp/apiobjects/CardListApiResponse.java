/*
 * Immutable response listing cards with the server date passed to BaseApiResponse.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Collection;
import java.util.Date;

public class CardListApiResponse extends BaseApiResponse {
    /**
     * Stored by reference as given; the deprecated constructor leaves it null.
     */
    private final Collection<CardApiObject> cards;

    @Deprecated
    public CardListApiResponse() {
        super();
        this.cards = null;
    }

    public CardListApiResponse(Date serverDate, Collection<CardApiObject> cards) {
        super(serverDate);
        this.cards = cards;
    }

    public Collection<CardApiObject> getCards() {
        return cards;
    }
}
