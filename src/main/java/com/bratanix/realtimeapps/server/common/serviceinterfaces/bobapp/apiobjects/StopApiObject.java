/*
 * Immutable value holding a stop's identifier, display name and coordinates, set once by the
 * constructor and read only through getters.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

/**
 * A stop with its position (WGS84 degrees).
 */
public class StopApiObject {
    private final String id;
    private final String name;
    private final double latitude;
    private final double longitude;

    @Deprecated
    public StopApiObject() {
        // Without arguments, id and name stay null and the position is 0, 0.
        this(null, null, 0, 0);
    }

    public StopApiObject(String id, String name, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
