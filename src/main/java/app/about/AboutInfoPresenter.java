/*
 * Fills the About screen's preference summaries when a fragment is attached: the app's own version
 * name, the device model and the platform API level. attach casts its argument to AboutFragment
 * and hands it to the base class, then reads each preference back through getView2 to set its
 * summary. If the package lookup throws or returns null, a localized no-version string is shown
 * instead. detach drops the view reference.
 */
package app.about;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.preference.Preference;

import app.ui2.PresenterBase;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.settings.about.presentation.display.AboutFragment;

public final class AboutInfoPresenter extends PresenterBase {

   public final Context context;

   public AboutInfoPresenter(Context context) {
      this.context = context;
   }

   @Override
   public final void attach(Object object) {
      super.attach((AboutFragment) object);
      Context context = this.context;
      try {
         // Flags 0 asks for no optional package details; a NameNotFoundException below gets the
         // same fallback summary as a null result.
         PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
         if (packageInfo != null) {
            AboutFragment fragment = (AboutFragment) getView2();
            String versionName = packageInfo.versionName;
            Preference appVersionPreference = fragment.appVersionPreference;
            if (appVersionPreference != null) {
               appVersionPreference.setSummary(versionName);
            }
         } else {
            AboutFragment fragment = (AboutFragment) getView2();
            String string = fragment.getString(R.string.no_version_number);
            fragment.appVersionPreference.setSummary(string);
         }
      } catch (PackageManager.NameNotFoundException exception) {
         AboutFragment fragment = (AboutFragment) getView2();
         String string = fragment.getString(R.string.no_version_number);
         fragment.appVersionPreference.setSummary(string);
      }
      AboutFragment fragment2 = (AboutFragment) getView2();
      String model = Build.MODEL;
      Preference legalPreference = fragment2.legalPreference;
      if (legalPreference != null) {
         legalPreference.setSummary(model);
      }

      AboutFragment fragment3 = (AboutFragment) getView2();
      // SDK_INT is shown as its decimal string, e.g. API level 33 becomes "33".
      String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
      Preference supportPreference = fragment3.supportPreference;
      if (supportPreference != null) {
         supportPreference.setSummary(sdkVersion);
      }
   }

   @Override
   public final void detach() {
      // Clears the view reference directly instead of calling super.detach().
      this.viewRef = null;
   }
}
