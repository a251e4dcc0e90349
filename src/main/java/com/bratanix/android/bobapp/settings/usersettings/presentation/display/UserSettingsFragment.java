/*
 * Provides the user settings preference screen under the key USER_SETTINGS. The project id is read
 * from the arguments by hand, with explicit checks for a missing or null value, and is returned as
 * the screen model. injectComponent sets the inherited fields and builds the presenter from the
 * display preferences alone. When onPreferencesLoaded runs, a click handler is attached to the
 * show-all-journeys preference.
 */
package com.bratanix.android.bobapp.settings.usersettings.presentation.display;

import usersettings.UserSettingsPresenter;
import usersettings.UserSettingsFragmentArgs;
import usersettings.UserSettingsView;

import app.ui2.PreferenceBaseFragment;

import app.selsania.view.AppEventHandler;

import di.AppComponent;
import di.CardComponent;

import project.AppSettings;

import prefs.DisplayPreferences;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

public class UserSettingsFragment extends PreferenceBaseFragment<UserSettingsPresenter> implements UserSettingsView {
  @Override
  public final String createScreenModel(AppComponent appComponent, Bundle args) throws InternalErrorException {
    if (args == null) {
      throw new InternalErrorException("The UserSettingsFragment cannot be launched without arguments");
    }

    // Three failures are kept apart: a null bundle gives InternalErrorException, while a missing
    // key or a key mapped to null gives IllegalArgumentException. A bundle holding projectId with
    // a null value passes containsKey but fails the null check.
    UserSettingsFragmentArgs fragmentArgs = new UserSettingsFragmentArgs();
    args.setClassLoader(UserSettingsFragmentArgs.class.getClassLoader());
    if (!args.containsKey("projectId")) {
      throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }
    String projectId = args.getString("projectId");
    if (projectId == null) {
      throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
    }
    fragmentArgs.arguments.put("projectId", projectId);
    return fragmentArgs.getProjectId();
  }

  @Override
  public final String getPreferenceKey() {
    return "USER_SETTINGS";
  }

  @Override
  public final void injectComponent(CardComponent cardComponent) {
    appSettings = cardComponent.appSettingsProvider.get();
    accountRepository = cardComponent.accountRepositoryProvider.get();

    AppSettings appSettings = cardComponent.appSettingsProvider.get();
    Context context = cardComponent.appComponent.contextProvider.get();
    DisplayPreferences displayPreferences = cardComponent.displayPreferencesProvider.get();
    presenter = new UserSettingsPresenter(displayPreferences);
  }

  @Override
  public final boolean isDepartureOrArrivalSelection() {
    return true;
  }

  @Override
  public final void onPreferencesLoaded() {
    // findPreference returns null when the loaded screen has no preference with this key, and then
    // no handler is attached. The value 11 is passed to AppEventHandler together with this
    // fragment.
    Preference showAllJourneys = findPreference(getString(R.string.pref_show_all_journeys));
    if (showAllJourneys != null) {
      showAllJourneys.setOnPreferenceClickListener(new AppEventHandler(11, this));
    }
  }

  @Override
  public final int getScreenId() {
    return 2132213764;
  }

  @Override
  public final String getSubtitle() {
    return getString(R.string.user_settings_subtitle);
  }
}
