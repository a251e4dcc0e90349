/*
 * Main settings screen; it also implements SettingsView so that SettingsPresenter can call back
 * into it. injectComponent builds the presenter from the HTTP client, account repository, auth API
 * client, event bus and app settings. createScreenModel takes the project id from the arguments
 * and falls back to the active project. Clicks are wired in two places: preference rows in
 * onPreferencesLoaded and layout views in onViewCreated, each through a listener built with this
 * fragment and an index. The presenter is attached in onResume, detached in onPause and set to
 * null in onDestroy.
 */
package com.bratanix.android.bobapp.settings.presentation.display;

import com.bratanix.android.bobapp.R;
import app.settings.SettingsClickListener;
import app.settings.SettingsFragmentArgs;
import app.settings.SettingsPreferenceClickListener;
import app.settings.SettingsToAccountLogonAction;
import com.bratanix.android.bobapp.app.settings.SettingsView;
import app.ui2.PreferenceBaseFragment;
import app.ui.util.ActivityUtils;
import mapping.BookingTypeMapper;
import di.AppComponent;
import di.CardComponent;
import com.bratanix.android.bobapp.settings.presentation.SettingsPresenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.Preference;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.NoCurrentActiveProjectException;

public class SettingsFragment extends PreferenceBaseFragment<SettingsPresenter>
        implements SettingsView {
    public static final int defaultCode = 0;
    public View logoutRow;
    public View languageRow;
    public View versionRow;
    public View headerView;
    public TextView userNameView;
    public TextView userEmailView;
    public TextView versionView;
    public View feedbackRow;
    public View privacyRow;
    public View termsRow;
    public View licenseRow;
    public View projectRow;

    @Override
    public String getPreferenceKey() {
        return "MAIN_SETTINGS";
    }

    @Override
    public int getScreenId() {
        return 2132213762;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void injectComponent(CardComponent component) {
        appSettings = component.appSettingsProvider.get();
        accountRepository = component.accountRepositoryProvider.get();
        presenter = new SettingsPresenter(
                component.httpClientProvider.get(),
                component.accountRepositoryProvider.get(),
                component.authApiClientProvider.get(),
                component.eventBusProvider.get(),
                component.appSettingsProvider.get());
    }

    @Override
    public String createScreenModel(AppComponent component, Bundle savedInstanceState) throws InternalErrorException {
        // fromBundle can throw IllegalArgumentException, for example when projectId is absent. The
        // exception is swallowed so that the active project is used instead.
        if (savedInstanceState != null) {
            try {
                SettingsFragmentArgs args = SettingsFragmentArgs.fromBundle(savedInstanceState);
                return args.getProjectId();
            } catch (IllegalArgumentException e) {
            }
        }
        // This fallback is reached with a null bundle or unusable arguments. If no project is
        // active either, the screen fails with InternalErrorException.
        try {
            return component.projectSourceProvider.get().getActiveProject().projectId;
        } catch (NoCurrentActiveProjectException e) {
            throw new InternalErrorException("Could not figure out which project is currently active when starting the SettingsFragment");
        }
    }

    @Override
    public void onPreferencesLoaded() {
        // Each preference is optional: a key that is not found gets no listener.
        // SettingsPreferenceClickListener receives indexes 0 to 3, in the order logout, feedback,
        // about, user settings.
        Preference logoutPreference = findPreference(getString(R.string.settings_preference_key_logout));
        if (logoutPreference != null) {
            logoutPreference.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, 0));
        }
        Preference feedbackPreference = findPreference(getString(R.string.settings_preference_key_feedback));
        if (feedbackPreference != null) {
            feedbackPreference.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, 1));
        }
        Preference aboutPreference = findPreference(getString(R.string.settings_preference_key_about));
        if (aboutPreference != null) {
            aboutPreference.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, 2));
        }
        Preference userSettingsPreference = findPreference(getString(R.string.settings_preference_key_user_settings));
        if (userSettingsPreference != null) {
            userSettingsPreference.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, 3));
        }
    }

    public void showStatusMessage(int statusCode) {
        // The status code first goes through BookingTypeMapper.ordinal. An ordinal of 0 shows the
        // fallback logout-failure text, 1 shows the failure text with the generic terminal error,
        // and any other value shows it with the unsupported error.
        switch (BookingTypeMapper.ordinal(statusCode)) {
            case 0:
                ActivityUtils.showMessage(getContext(), getString(R.string.settings_logout_live_backend_account_fail_fallback_error));
                break;
            case 1:
                ActivityUtils.showMessage(getContext(), getString(R.string.settings_logout_live_backend_account_fail_error, getString(R.string.generic_terminal_error_message)));
                break;
            default:
                ActivityUtils.showMessage(getContext(), getString(R.string.settings_logout_live_backend_account_fail_error, getString(R.string.unsupported_error_message)));
        }
    }

    /**
     * The notification is optional and is shown before navigating. Navigation needs the fragment's
     * view to find the NavController, so without a view only the generic error is shown and no
     * navigation happens.
     */
    public void logoutAndNavigate(String projectId, boolean showNotification) {
        if (showNotification) {
            ActivityUtils.showMessage(getContext(), getString(R.string.settings_logout_live_backend_success_notification));
        }
        if (getView() != null) {
            NavController navController = Navigation.findNavController(getView());

            SettingsToAccountLogonAction settingsToAccountLogonAction =
                    new SettingsToAccountLogonAction(projectId);
            // The flag is added to the action's values, so the logon destination receives
            // userJustLoggedOut = true along with the project id.
            settingsToAccountLogonAction.values.put("userJustLoggedOut", Boolean.TRUE);
            navController.navigate(settingsToAccountLogonAction);

        } else {
            ActivityUtils.showGenericError(getActivity());
        }
    }

    /**
     * If no installed activity can handle the VIEW intent, ActivityNotFoundException is caught and
     * the generic error is shown instead.
     */
    public void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ActivityUtils.showGenericError(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is cleared before super.onDestroy; onPause and onResume null-check it for
        // this reason.
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            // Detaching happens before super.onPause, while attaching in onResume happens after
            // super.onResume, so the presenter holds this view only between the two.
            presenter.detach();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logoutRow = view.findViewById(R.id.view_logout);
        languageRow = view.findViewById(R.id.view_app_language);
        versionRow = view.findViewById(R.id.view_app_version);
        headerView = view.findViewById(R.id.container_header);
        userNameView = view.findViewById(R.id.text_name);
        userEmailView = view.findViewById(R.id.text_email);
        versionView = view.findViewById(R.id.text_app_version);
        feedbackRow = view.findViewById(R.id.text_feedback);
        privacyRow = view.findViewById(R.id.text_privacy);
        termsRow = view.findViewById(R.id.text_terms);
        licenseRow = view.findViewById(R.id.text_licenses);
        projectRow = view.findViewById(R.id.view_change_organization);
        // Every view is used without a null check, so the layout must contain all of these ids.
        // The index 0 to 6 is passed to SettingsClickListener to tell the rows apart.
        logoutRow.setOnClickListener(new SettingsClickListener(this, 0));
        licenseRow.setOnClickListener(new SettingsClickListener(this, 1));
        privacyRow.setOnClickListener(new SettingsClickListener(this, 2));
        termsRow.setOnClickListener(new SettingsClickListener(this, 3));
        feedbackRow.setOnClickListener(new SettingsClickListener(this, 4));
        projectRow.setOnClickListener(new SettingsClickListener(this, 5));
        languageRow.setOnClickListener(new SettingsClickListener(this, 6));
    }

}
