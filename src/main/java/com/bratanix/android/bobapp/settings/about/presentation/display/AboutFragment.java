/*
 * Preference screen for about information, stored under the key "ABOUT". injectComponent builds an
 * AboutInfoPresenter from a context taken from the app component. createScreenModel checks that
 * the argument bundle holds a non-null projectId and returns it as the screen model.
 * onPreferencesLoaded looks up three preferences by keys from string resources and keeps them in
 * fields.
 */
package com.bratanix.android.bobapp.settings.about.presentation.display;

import com.bratanix.android.bobapp.R;
import app.about.AboutInfoPresenter;
import app.ui2.PreferenceBaseFragment;
import di.AppComponent;
import di.CardComponent;
import com.bratanix.android.bobapp.settings.about.presentation.AboutFragmentArgs;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

public class AboutFragment extends PreferenceBaseFragment<AboutInfoPresenter> {
    public Preference appVersionPreference;
    public Preference legalPreference;
    public Preference supportPreference;

    @Override
    public String getSubtitle() {
        return getString(R.string.view_screen_title_settings_about);
    }

    @Override
    public String getPreferenceKey() {
        return "ABOUT";
    }


    @Override
    public boolean isDepartureOrArrivalSelection() {
        return true;
    }

    @Override
    public int getScreenId() {
        return 2132213760;
    }

    @Override
    public void injectComponent(CardComponent component) {
        appSettings = component.appSettingsProvider.get();
        accountRepository = component.accountRepositoryProvider.get();
        component.appSettingsProvider.get();
        // The context comes from the app component's provider rather than from the fragment
        // itself.
        Context context = component.appComponent.contextProvider.get();
        presenter = new AboutInfoPresenter(context);
    }

    @Override
    public String createScreenModel(AppComponent component, Bundle savedInstanceState) throws InternalErrorException {
        // Without a bundle there is no projectId, so the screen refuses to start with the declared
        // InternalErrorException.
        if (savedInstanceState == null) {
            throw new InternalErrorException("The AboutFragment cannot be launched without arguments");
        } else {
            AboutFragmentArgs actualArgs = new AboutFragmentArgs();
            // The class loader is set before any value is read, so values in the bundle are
            // unmarshalled with the loader of the args class.
            savedInstanceState.setClassLoader(AboutFragmentArgs.class.getClassLoader());
            // A missing key and a null value are told apart, and each gets its own
            // IllegalArgumentException, which is not the declared exception. For example,
            // {projectId: "p1"} returns "p1", {} fails as missing and {projectId: null} fails as
            // null.
            if (!savedInstanceState.containsKey("projectId")) {
                throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
            }
            String projectId = savedInstanceState.getString("projectId");
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            // The checked value is stored in the args map and then read back through getProjectId.
            actualArgs.arguments.put("projectId", projectId);
            return actualArgs.getProjectId();
        }
    }

    @Override
    public void onPreferencesLoaded() {
        // Each field is null if its key is not in the loaded preference hierarchy.
        appVersionPreference = findPreference(getString(R.string.settings_preference_key_version));
        legalPreference = findPreference(getString(R.string.settings_preference_key_legal));
        supportPreference = findPreference(getString(R.string.settings_preference_key_support));
    }

}
