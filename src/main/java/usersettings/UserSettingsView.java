package usersettings;

/**
 * The user settings screen as its presenter sees it.
 */
public interface UserSettingsView {
}
