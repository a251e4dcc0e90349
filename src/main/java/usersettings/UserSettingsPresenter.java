package usersettings;

import app.ui2.PresenterBase;

import prefs.DisplayPreferences;

/**
 * Presenter of the user settings screen; it holds the display preferences that the reset works on.
 */
public final class UserSettingsPresenter extends PresenterBase<UserSettingsView> {
    /**
     * Set once by the constructor, so the reset always works on this one instance.
     */
    public final DisplayPreferences preferences;

    public UserSettingsPresenter(DisplayPreferences preferences) {
        this.preferences = preferences;
    }
}
