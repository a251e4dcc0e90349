/*
 * Immutable pair of a zone's identifier and name, set in the constructor.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

/**
 * A tariff zone.
 */
public class ZoneApiObject {
    private final String id;
    private final String name;

    @Deprecated
    public ZoneApiObject() {
        // Both fields stay null when built without arguments.
        this(null, null);
    }

    public ZoneApiObject(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
