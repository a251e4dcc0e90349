/*
 * Mutable card record whose fields are public and also exposed through getters and setters, giving
 * two equal ways to read and write them.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

public class CardApiObject {
    /**
     * States are relative to the requesting device, so the same card reports ASSIGNED_TO_DEVICE to
     * one device and ASSIGNED_TO_OTHER_DEVICE to another.
     */
    public enum Status {
        FREE,
        ASSIGNED_TO_DEVICE,
        ASSIGNED_TO_OTHER_DEVICE,
        REQUEST_ONGOING_FOR_DEVICE,
        REQUEST_ONGOING_FOR_ANOTHER_DEVICE,
        ASSIGNED_TO_DEVICE_BUT_BLOCKED
    }

    public String id;        // internal ID only used  to identify the card
    public String printedId; // card number that is printed on the card
    public String name;
    /**
     * Null until it is set, because the no-argument constructor assigns nothing.
     */
    public Status status;

    public CardApiObject() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrintedId() {
        return printedId;
    }

    public Status getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrintedId(String printedId) {
        this.printedId = printedId;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * String fields are wrapped in single quotes, so a null name prints as 'null'; status prints
     * its enum name without quotes.
     */
    @Override
    public String toString() {
        return "CardApiObject{" +
                "id='" + id + '\'' +
                ", printedId='" + printedId + '\'' +
                ", name='" + name + '\'' +
                ", status=" + status +
                '}';
    }
}
