/*
 * Fragment base that hosts an androidx preference screen inside its own layout. On the first
 * onViewCreated it adds a PreferenceHostFragment child, which inflates the XML given by
 * getScreenId. The child then calls back onPreferencesLoaded through an AppEventHandler that
 * targets this fragment. findPreference reads from the child's preference screen once that screen
 * exists.
 */
package app.ui2;

import app.selsania.view.AppEventHandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.bratanix.android.bobapp.R;


public abstract class PreferenceBaseFragment<Presenter extends PresenterBase> extends PresenterDialogFragment<Presenter> {

    public PreferenceHostFragment preferenceHost;

    /**
     * The no-argument constructor sets no XML and no callback, so a host built this way loads no
     * preferences and never signals onPreferencesLoaded.
     */
    public static class PreferenceHostFragment extends PreferenceFragmentCompat {

        public final int xmlResId;
        public final AppEventHandler callback;

        public PreferenceHostFragment() {
            xmlResId = 0;
            callback = null;
        }

        public PreferenceHostFragment(final AppEventHandler callback, final int preferencesXml) {
            this.callback = callback;
            xmlResId = preferencesXml;
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String preferenceKey) {
            // A resource id of 0 means there is no XML; the callback below still runs.
            if (xmlResId != 0) {
                setPreferencesFromResource(xmlResId, preferenceKey);
            }
            // callback.target must be a PreferenceBaseFragment, as set up in onViewCreated.
            if (callback != null) {
                ((PreferenceBaseFragment)callback.target).onPreferencesLoaded();
            }
        }

    }

    /**
     * Returns null until the host, its PreferenceManager and its screen all exist, so lookups
     * belong in or after onPreferencesLoaded.
     */
    public final Preference findPreference(String key) {
        PreferenceHostFragment host = preferenceHost;
        Preference preference = null;
        if (host == null) {
            return null;
        }
        PreferenceManager store = host.getPreferenceManager();
        if (store != null) {
            PreferenceGroup screen = store.getPreferenceScreen();
            if (screen != null) {
                preference = screen.findPreference(key);
            }
        }
        return preference;
    }

    public abstract String getPreferenceKey();

    public abstract int getScreenId();

    public abstract void onPreferencesLoaded();

    @Override
    final public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Create the prefs if this is the first load
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Only the first call creates and commits the child; later calls keep the existing
        // preferenceHost.
        if (preferenceHost == null) {
            preferenceHost = new PreferenceHostFragment(new AppEventHandler(3, this), getScreenId());
            // The tag joins the preference key and the project id; appSettings must
            // already be set in onCreate.
            ft.replace(R.id.preferences_layout, preferenceHost, getPreferenceKey() + appSettings.projectId);
            ft.commit();
        }
    }


    public int getLayoutResId() {
        return R.layout.fragment_preferences;
    }

}
