/*
 * Immutable response that pairs a contract with a card, adding them to the server date handed to
 * the BaseApiResponse constructor.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Date;

public class AccountForDeviceApiResponse extends BaseApiResponse {
    private final BOBContractApiObject contract;
    private final CardApiObject card;

    /**
     * The no-argument constructor must assign the final fields, so both are null and getters can
     * return null.
     */
    @Deprecated
    public AccountForDeviceApiResponse() {
        super();
        this.contract = null;
        this.card = null;
    }

    public AccountForDeviceApiResponse(Date serverDate, BOBContractApiObject contract, CardApiObject card) {
        super(serverDate);
        this.contract = contract;
        this.card = card;
    }

    public CardApiObject getCard() {
        return card;
    }

    public BOBContractApiObject getContract() {
        return contract;
    }

    @Override
    public String toString() {
        return "AccountForDeviceApiResponse{" +
                "contract=" + contract +
                ", card=" + card +
                '}';
    }
}
