package com.bratanix.android.bobapp.app.settings;

/**
 * What the settings presenter asks of its screen.
 */
public interface SettingsView {
    void showStatusMessage(int statusCode);

    /**
     * showNotification is false when the server logoff failed before the local logout.
     */
    void logoutAndNavigate(String projectId, boolean showNotification);
}
