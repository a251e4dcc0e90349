/*
 * Handles clicks on the settings screen, with the action code picking the behaviour: a logout
 * confirmation dialog, opening one of several URLs from string resources, or navigating to the
 * account screen with the current project id. The listener holds only its code and the fragment it
 * acts on.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.selsania.view.ActionClickListener;
import app.selsania.view.DismissDialogListener;

import app.ui.AlertDialogBuilder;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.settings.presentation.display.SettingsFragment;

import app.ui.util.ActivityUtils;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.util.HashMap;

public final class SettingsClickListener implements View.OnClickListener {

   /**
    * 0 logout dialog, 1 licence, 2 legal, 3 privacy, 4 credits, 5 account screen; any other value
    * opens the attributions URL.
    */
   public final int action;
   public final SettingsFragment fragment;

   public SettingsClickListener(SettingsFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      SettingsFragment fragment = this.fragment;
      switch (action) {
         case 0:
            AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getContext());
            builder.setTitle(fragment.getString(R.string.setting_logout));
            TextView textView = new TextView(fragment.getContext());
            // -2 is WRAP_CONTENT for both width and height; the same margin_l pixel size is then
            // set on all four sides.
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            int dimensionPixelSize = fragment.getContext().getResources().getDimensionPixelSize(R.dimen.margin_l);
            layoutParams.setMargins(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            textView.setLayoutParams(layoutParams);
            textView.setText(R.string.logout_message);
            builder.customView = textView;
            builder.setPositiveButton(R.string.logout_button_text, new ActionClickListener(4, fragment));
            builder.setNegativeButton(2131951693, new DismissDialogListener(4));
            builder.create().show();
            return;
         case 1:
            fragment.openUrl(fragment.getString(R.string.licence_url));
            return;
         case 2:
            fragment.openUrl(fragment.getString(R.string.legal_url));
            return;
         case 3:
            fragment.openUrl(fragment.getString(R.string.privacy_url));
            return;
         case 4:
            fragment.openUrl(fragment.getString(R.string.credits_url));
            return;
         case 5:
            // Navigation needs both the fragment's view, to find the NavController, and the
            // settings, for the project id; if either is missing, handleMissingProject is called
            // instead.
            if (fragment.getView() != null && fragment.appSettings != null) {
               NavController navController = Navigation.findNavController(fragment.getView());
               String projectId = fragment.appSettings.projectId;
               HashMap map = new HashMap<>();
               // A null project id throws here, before any navigation happens.
               if (projectId == null) {
                  throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
               }
               map.put("projectId", projectId);
               Bundle bundle = new Bundle();
               // The key was just put, so the bundle always carries projectId.
               if (map.containsKey("projectId")) {
                  bundle.putString("projectId", (String) map.get("projectId"));
               }
               navController.navigate(R.id.action_settingsFragment_to_accountFragment, bundle, null);
            } else {
               ActivityUtils.handleMissingProject(fragment.getActivity());
            }
            return;
         default:
            // Reached for every action code outside 0 to 5.
            fragment.openUrl(fragment.getString(R.string.attributions_url));
            return;
      }
   }
}
