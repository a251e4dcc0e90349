/*
 * Mutable request naming a card, a contract and a device through bean-style getters and setters.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

public class CardAssignmentRequestApiObject {

    /**
     * Both ids are primitive longs, so an unset id reads as 0 and cannot be told apart from a real
     * 0.
     */
    private long cardId;
    private long contractId;
    /**
     * Null until setDeviceId is called.
     */
    private String deviceId;

    public CardAssignmentRequestApiObject() {
    }

    public long getCardId() {
        return cardId;
    }

    public long getContractId() {
        return contractId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
