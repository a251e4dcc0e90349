/*
 * Full-screen initialization fragment that turns off the base class's title and action button and
 * inflates its own layout. In onCreate it builds an AppInitializationPresenter from the app-level
 * component's project source and session settings.
 */
package com.bratanix.android.bobapp.appinitialization.presentation.display;

import app.ui2.PresenterFragment;

import di.AppComponent;

import app.initialization.AppInitializationPresenter;

import app.ui.util.ActivityUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratanix.android.bobapp.common.exceptions.ComponentNotAvailableException;

public class AppInitializationFragment extends PresenterFragment<AppInitializationPresenter> {

    @Override
    public final boolean shouldShowActionButton() {
        return false;
    }

    @Override
    public final boolean shouldShowTitle() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492947, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no component is available, the presenter is not assigned here. The failure shows up
        // only as an on-screen message, and the exception is not rethrown.
        try {
            AppComponent component = getComponent();
            presenter = new AppInitializationPresenter(
                component.projectSourceProvider.get(),
                component.sessionSettingsProvider.get()
            );
        } catch (ComponentNotAvailableException exception) {
            ActivityUtils.showMessage(getContext(), "No component available when creating AppInitializationFragment");
        }
    }
}
