/*
 * Routes clicks on settings preferences by action code. Three codes navigate from the settings
 * screen to another screen, passing the current projectId in a bundle, or fall back to
 * handleMissingProject when the fragment has no view or no settings. Every other code asks the
 * settings presenter to run its session action on an io thread, with success or error reported
 * back on the main thread. Every branch returns true, so the click counts as handled.
 */
package app.settings;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.Preference;

import app.ui2.PresenterBase;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.settings.presentation.display.SettingsFragment;

import app.ui.util.ActivityUtils;

import com.bratanix.android.bobapp.settings.presentation.SettingsPresenter;
import presenters.SettingsPresenterAction;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;

/**
 * Preference click handler for settings: 0 opens About, 1 opens data policy, 3 opens the user settings, and any other value
 * runs the presenter's session action.
 */
public final class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {
   public final int action;
   public final SettingsFragment fragment;

   public SettingsPreferenceClickListener(SettingsFragment fragment, int i) {
      this.action = i;
      this.fragment = fragment;
   }

   @Override
   public final boolean onPreferenceClick(Preference preference) {
      SettingsFragment fragment2 = this.fragment;
      switch (action) {
         case 0:
            // Both the view, for the NavController, and the settings, for the project id, must be
            // present before navigating.
            if (fragment2.getView() != null && fragment2.appSettings != null) {
               NavController navController = Navigation.findNavController(fragment2.getView());
               String projectId = fragment2.appSettings.projectId;
               HashMap map = new HashMap<>();
               // A null project id throws IllegalArgumentException instead of navigating.
               if (projectId == null) {
                  throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
               }
               map.put("projectId", projectId);
               Bundle bundle = new Bundle();
               if (map.containsKey("projectId")) {
                  bundle.putString("projectId", (String) map.get("projectId"));
               }
               // Navigates without NavOptions; the bundle always holds projectId because it was
               // just put in the map.
               navController.navigate(R.id.action_settingsFragment_to_aboutFragment, bundle, null);
            } else {
               ActivityUtils.handleMissingProject(fragment2.getActivity());
            }
            return true;
         case 1:
            if (fragment2.getView() != null && fragment2.appSettings != null) {
               NavController navController = Navigation.findNavController(fragment2.getView());
               String projectId = fragment2.appSettings.projectId;
               HashMap map = new HashMap<>();
               if (projectId == null) {
                  throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
               }
               map.put("projectId", projectId);
               Bundle bundle = new Bundle();
               if (map.containsKey("projectId")) {
                  bundle.putString("projectId", (String) map.get("projectId"));
               }
               navController.navigate(R.id.action_settingsFragment_to_dataPolicyFragment, bundle, null);
            } else {
               ActivityUtils.handleMissingProject(fragment2.getActivity());
            }
            return true;
         case 3:
            // The user settings screen of the shown project.
            if (fragment2.getView() != null && fragment2.appSettings != null) {
               // Unlike codes 0 and 1, the id is put without a null check, so a null id goes into
               // the bundle as null.
               Bundle bundle = new Bundle();
               bundle.putString("projectId", fragment2.appSettings.projectId);
               Navigation.findNavController(fragment2.getView()).navigate(R.id.action_settingsFragment_to_userSettingsFragment, bundle, null);
            } else {
               ActivityUtils.handleMissingProject(fragment2.getActivity());
            }
            return true;
         default:
            // Code 2 and any other unlisted code land here; with no presenter yet, nothing runs
            // but the click still counts as handled.
            PresenterBase presenterBase = fragment2.presenter;
            if (presenterBase != null) {
               // The cast assumes the fragment's presenter is a SettingsPresenter; any other type
               // throws ClassCastException.
               SettingsPresenter settingsPresenter = (SettingsPresenter) presenterBase;
               // Without a current session the action is skipped.
               if (settingsPresenter.sessionHolder.session != null) {
                  // Code 0 selects the work itself; it runs only once the chain is subscribed
                  // below.
                  SettingsPresenterAction task = new SettingsPresenterAction(settingsPresenter, 0);

                  Completable completable = new CompletableFromAction(task);
                  // Work is subscribed on the io scheduler and observed on the main thread, so the
                  // handlers run on the main thread.
                  Scheduler ioScheduler = Schedulers.io();
                  // A null scheduler fails with NullPointerException before anything is
                  // subscribed.
                  Objects.requireNonNull(ioScheduler, "scheduler is null");
                  Completable subscribedOn = new CompletableSubscribeOn(completable, ioScheduler);
                  Scheduler mainScheduler = AndroidSchedulers.mainThread();
                  if (mainScheduler == null) {
                     throw new NullPointerException("scheduler == null");
                  }
                  Completable observedOn = subscribedOn.observeOn(mainScheduler);

                  // Code 1 handles completion and code 2 handles errors;
                  // CallbackCompletableObserver takes the error consumer first and the completion
                  // action second.
                  SettingsPresenterAction successHandler = new SettingsPresenterAction(settingsPresenter, 1);
                  SettingsPresenterAction errorHandler = new SettingsPresenterAction(settingsPresenter, 2);
                  // Subscribing starts the chain: the action runs on an io thread, then one of the
                  // two handlers runs on the main thread.
                  observedOn.subscribe(new CallbackCompletableObserver(errorHandler, successHandler));
               }
            }
            return true;
      }
   }
}
