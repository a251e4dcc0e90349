/*
 * Mutable via record whose fields are public and also reachable through matching getters and
 * setters, so either path reads and writes the same value.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

public class TripViaApiObject {
    public String id;
    public String name;
    /**
     * Both flags default to false on a new instance, so a via is not offered for short-distance
     * use or manual selection unless one is set.
     */
    public boolean shortDistanceAvailable;
    public boolean availableToManualSelection;

    /**
     * Explicit empty constructor; the id and name start null.
     */
    public TripViaApiObject() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAvailableToManualSelection() {
        return availableToManualSelection;
    }

    public boolean isShortDistanceAvailable() {
        return shortDistanceAvailable;
    }

    public void setAvailableToManualSelection(boolean availableToManualSelection) {
        this.availableToManualSelection = availableToManualSelection;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortDistanceAvailable(boolean shortDistanceAvailable) {
        this.shortDistanceAvailable = shortDistanceAvailable;
    }
}
