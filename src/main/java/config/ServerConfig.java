package config;

/**
 * The server configuration of a project, one row of the ServerConfig table; the field names are
 * its column names.
 */
public final class ServerConfig {
    public long stopListVersion;
    public long zoneListVersion;
    public String openIdUrl;
    /**
     * Field names must match the column names, so OAuthClientId and accountManagementURL keep
     * their casing.
     */
    public String OAuthClientId;
    public String accountManagementURL;
    public String timeZoneIdForControllableTimes;
}
