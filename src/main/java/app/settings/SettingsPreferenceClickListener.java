package app.settings;

import Q3.g;

import Y3.j_2;

import android.os.Bundle;

import androidx.preference.Preference;

import app.ui2.PresenterBase;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.settings.presentation.display.SettingsFragment;

import common.ActivityUtils;

import e0.G_2;

import presenters.SettingsPresenter;
import presenters.SettingsPresenterAction;

import java.util.HashMap;
import java.util.Objects;

import k0.l_2;

/**
 * Preference click handler for settings: 0 opens About, 1 opens data policy, and any other value
 * runs the presenter's session action.
 */
public final class SettingsPreferenceClickListener implements l_2 {
   public final int action;
   public final SettingsFragment fragment;

   public SettingsPreferenceClickListener(SettingsFragment fragment, int i) {
      this.action = i;
      this.fragment = fragment;
   }

   @Override
   public final boolean d(Preference preference) {
      SettingsFragment fragment2 = this.fragment;
      switch (action) {
         case 0:
            // Navigation needs an attached view and a project; otherwise the activity handles the
            // missing project.
            if (fragment2.getView() != null && fragment2.project != null) {
               G_2 navController = b4.a_2.f(fragment2.getView());
               String projectId = fragment2.project.id;
               HashMap map = new HashMap<>();
               // A project with a null id throws instead of navigating.
               if (projectId == null) {
                  throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
               }
               map.put("projectId", projectId);
               Bundle bundle = new Bundle();
               if (map.containsKey("projectId")) {
                  bundle.putString("projectId", (String) map.get("projectId"));
               }
               navController.m(R.id.action_settingsFragment_to_aboutFragment, bundle, null);
            } else {
               ActivityUtils.handleMissingProject(fragment2.getActivity());
            }
            // Returning true marks the click as handled in every branch.
            return true;
         case 1:
            // Same preconditions and argument building as action 0, but targeting the data policy
            // screen.
            if (fragment2.getView() != null && fragment2.project != null) {
               G_2 navController = b4.a_2.f(fragment2.getView());
               String projectId = fragment2.project.id;
               HashMap map = new HashMap<>();
               if (projectId == null) {
                  throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
               }
               map.put("projectId", projectId);
               Bundle bundle = new Bundle();
               if (map.containsKey("projectId")) {
                  bundle.putString("projectId", (String) map.get("projectId"));
               }
               navController.m(R.id.action_settingsFragment_to_dataPolicyFragment, bundle, null);
            } else {
               ActivityUtils.handleMissingProject(fragment2.getActivity());
            }
            return true;
         default:
            PresenterBase presenterBase = fragment2.presenter;
            if (presenterBase != null) {
               SettingsPresenter settingsPresenter = (SettingsPresenter) presenterBase;
               // Nothing runs without a session, yet the click is still reported as handled.
               if (settingsPresenter.sessionHolder.session != null) {
                  SettingsPresenterAction task = new SettingsPresenterAction(settingsPresenter, 0);

                  X3.c_2 completable = new X3.c_2(task);
                  // Work is subscribed on the scheduler from c4.e_2.b and observed on the one from
                  // P3.b_2.a, so the handlers run on the observing scheduler.
                  j_2 ioScheduler = c4.e_2.b;
                  Objects.requireNonNull(ioScheduler, "scheduler is null");
                  L0.a_2 subscribedOn = new X3.j_2(completable, ioScheduler);
                  g mainScheduler = P3.b_2.a;
                  if (mainScheduler == null) {
                     throw new NullPointerException("scheduler == null");
                  }
                  L0.a_2 observedOn = subscribedOn.b0(mainScheduler);

                  SettingsPresenterAction successHandler = new SettingsPresenterAction(settingsPresenter, 1);
                  SettingsPresenterAction errorHandler = new SettingsPresenterAction(settingsPresenter, 2);
                  s1.e_2 defaultHandler = V3.b_2.b;
                  // Subscribing starts the work; handler 1 runs on completion and handler 2 on
                  // error.
                  observedOn.v0(new W3.a_2(successHandler, errorHandler, defaultHandler));
               }
            }
            return true;
      }
   }
}
