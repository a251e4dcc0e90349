/*
 * Converts trip selection arguments between a Bundle and a string map. fromBundle requires
 * projectId and copies each optional key, with null for any key that is absent. toBundle writes
 * every map entry back as a string. The getters read single keys from the map.
 */
package app.selsania.view;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Arguments of trip selection: the project and, from a link into the app, the requested start
 * stop or zone, destination stop or zone and via.
 */
public final class ProjectArgs {
    /**
     * getName, getProvidedInterfaces, getDependencies, getOwner and getExtras read these keys in
     * this order.
     */
    public static final String[] REQUESTED = {"requestedStartStop", "requestedStartZone", "requestedDestinationStop", "requestedDestinationZone", "requestedViaId"};

    public final HashMap arguments;

    public ProjectArgs(HashMap arguments) {
        this.arguments = arguments;
    }

    public static ProjectArgs fromBundle(Bundle bundle) {
        // Sets the class loader before any read, so that the bundle unparcels with this app's
        // classes.
        bundle.setClassLoader(ProjectArgs.class.getClassLoader());
        String projectId = bundle.getString("projectId");
        if (projectId == null) {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing or null");
        }
        HashMap arguments = new HashMap();
        arguments.put("projectId", projectId);
        for (String key : REQUESTED) {
            // Absent keys are still put with a null value, so toBundle later writes them back as
            // null strings.
            arguments.put(key, bundle.getString(key));
        }
        return new ProjectArgs(arguments);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Object key : arguments.keySet()) {
            // Each value is cast to String, so a non-string value in the map would throw
            // ClassCastException here.
            bundle.putString((String) key, (String) arguments.get(key));
        }
        return bundle;
    }

    public String getProjectId() {
        return (String) arguments.get("projectId");
    }

    public String getName() {
        return (String) arguments.get("requestedStartStop");
    }

    public String getProvidedInterfaces() {
        return (String) arguments.get("requestedStartZone");
    }

    public String getDependencies() {
        return (String) arguments.get("requestedDestinationStop");
    }

    public String getOwner() {
        return (String) arguments.get("requestedDestinationZone");
    }

    public String getExtras() {
        return (String) arguments.get("requestedViaId");
    }
}
