/*
 * Mutable bean of server settings, read and written through getters and setters and holding
 * account management and OAuth settings, a debug flag, version numbers for the stop and zone
 * lists, and a time zone id. With no explicit constructor, the strings and the list start null,
 * the longs start at 0 and the flag starts false until the setters run.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.List;

public class ServerConfigApiObject {
    private String accountManagementURL;
    private String oauthClientId;
    private String oauthOpenIdURL;
    /**
     * The list is kept by reference on set and returned by reference on get, so callers share one
     * instance.
     */
    private List<String> oauthScopes;
    private boolean debugActive;
    /**
     * Version numbers for the stop and zone lists; 0 means the value was never set.
     */
    private long stopListVersion;
    private long zoneListVersion;
    /**
     * Stored only as a raw string; nothing here checks that it is a valid time zone id.
     */
    private String timeZoneIdForTicketDateTimeControl;

    public String getAccountManagementURL() {
        return accountManagementURL;
    }

    public String getOauthClientId() {
        return oauthClientId;
    }

    public String getOauthOpenIdURL() {
        return oauthOpenIdURL;
    }

    public List<String> getOauthScopes() {
        return oauthScopes;
    }

    public long getStopListVersion() {
        return stopListVersion;
    }

    public String getTimeZoneIdForTicketDateTimeControl() {
        return timeZoneIdForTicketDateTimeControl;
    }

    public long getZoneListVersion() {
        return zoneListVersion;
    }

    public boolean isDebugActive() {
        return debugActive;
    }

    public void setAccountManagementURL(String accountManagementURL) {
        this.accountManagementURL = accountManagementURL;
    }

    public void setDebugActive(boolean debugActive) {
        this.debugActive = debugActive;
    }

    public void setOauthClientId(String oauthClientId) {
        this.oauthClientId = oauthClientId;
    }

    public void setOauthOpenIdURL(String oauthOpenIdURL) {
        this.oauthOpenIdURL = oauthOpenIdURL;
    }

    public void setOauthScopes(List<String> oauthScopes) {
        this.oauthScopes = oauthScopes;
    }

    public void setStopListVersion(long stopListVersion) {
        this.stopListVersion = stopListVersion;
    }

    public void setTimeZoneIdForTicketDateTimeControl(String timeZoneIdForTicketDateTimeControl) {
        this.timeZoneIdForTicketDateTimeControl = timeZoneIdForTicketDateTimeControl;
    }

    public void setZoneListVersion(long zoneListVersion) {
        this.zoneListVersion = zoneListVersion;
    }
}
