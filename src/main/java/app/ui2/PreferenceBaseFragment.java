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
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.bratanix.android.bobapp.R;

import prefs.PreferenceFragmentBase;
import prefs.PreferenceStore;
import prefs.PreferenceXmlInflater;

/**
 * Dialog fragment that hosts a preference screen, built from getScreenId(), as a child fragment
 * inside its own layout.
 */
public abstract class PreferenceBaseFragment<Presenter extends PresenterBase> extends PresenterDialogFragment<Presenter> {

    public PreferenceHostFragment preferenceHost;

    /**
     * Child fragment that inflates the preference XML and calls back to the owning
     * PreferenceBaseFragment once it is loaded.
     */
    public static class PreferenceHostFragment extends PreferenceFragmentBase {

        public final int xmlResId;
        public final AppEventHandler callback;

        /**
         * The no-argument constructor leaves xmlResId at 0, so nothing is inflated and no callback
         * fires.
         */
        public PreferenceHostFragment() {
            xmlResId = 0;
            callback = null;
        }

        public PreferenceHostFragment(final AppEventHandler callback, final int preferencesXml) {
            this.callback = callback;
            xmlResId = preferencesXml;
        }

        @Override
        public final void onCreatePreferences(String preferenceKey) {
            // A resource id of 0 means no XML to load; only the loaded callback still runs.
            if (xmlResId != 0) {
                PreferenceStore preferenceManager = preferenceStore;
                if (preferenceManager == null) {
                    throw new RuntimeException("This should be called after super.onCreate.");
                }

                Context context = requireContext();
                PreferenceScreen screen;
                // Commits are held back while inflating so default values are written once through
                // a single apply below.
                preferenceManager.noCommit = true;
                PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, preferenceManager);
                XmlResourceParser parser = context.getResources().getXml(xmlResId);
                Object rootObject = null;
                try {
                    rootObject = inflater.inflate(parser);
                } finally {
                    parser.close();
                }
                screen = (PreferenceScreen) rootObject;
                screen.j(preferenceManager);
                SharedPreferences.Editor editor = preferenceManager.editor;
                if (editor != null) {
                    editor.apply();
                }
                preferenceManager.noCommit = false;

                Preference preference = screen;
                // A non-null key selects a nested screen as the root; it must exist and be a
                // PreferenceScreen, otherwise this throws.
                if (preferenceKey != null) {
                    final Preference possiblePreference = screen.findPreference(preferenceKey);
                    if (!(possiblePreference instanceof PreferenceScreen)) {
                        throw new IllegalArgumentException("Preference object with key " + preferenceKey + " is not a PreferenceScreen");
                    }
                    preference = possiblePreference;
                }
                PreferenceScreen oldScreen = (PreferenceScreen) preference;
                PreferenceScreen newScreen = oldScreen;
                PreferenceStore preferenceManager2 = preferenceStore;
                final PreferenceGroup preferenceScreen2 = preferenceManager2.preferenceScreen;
                // Swapping in a new screen releases the old one first; a rebind message is queued
                // only after init, and at most one stays pending.
                if (newScreen != preferenceScreen2) {
                    if (preferenceScreen2 != null) {
                        preferenceScreen2.m();
                    }
                    preferenceManager2.preferenceScreen = newScreen;
                    if (newScreen != null) {
                        havePrefs = true;
                        if (initDone) {
                            Handler mHandler = handler;
                            if (!mHandler.hasMessages(1)) {
                                mHandler.obtainMessage(1).sendToTarget();
                            }
                        }
                    }
                }
            }
            // The callback target is cast to PreferenceBaseFragment, so an AppEventHandler whose
            // target is another type fails here.
            if (callback != null) {
                ((PreferenceBaseFragment)callback.target).onPreferencesLoaded();
            }
        }

    }

    /**
     * Returns null when the host, its store, or the screen is not ready yet, for example before
     * onPreferencesLoaded.
     */
    public final Preference findPreference(String key) {
        PreferenceHostFragment host = preferenceHost;
        Preference preference = null;
        if (host == null) {
            return null;
        }
        PreferenceStore store = host.preferenceStore;
        if (store != null) {
            PreferenceGroup screen = store.preferenceScreen;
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
        androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
        // The host is created only once per fragment instance, so views rebuilt later reuse the
        // existing preference host.
        if (preferenceHost == null) {
            preferenceHost = new PreferenceHostFragment(new AppEventHandler(3, this), getScreenId());
            // The tag joins the preference key and the settings key prefix; fragmentComponent must
            // already be set in onCreate.
            ft.i(R.id.preferences_layout, preferenceHost, getPreferenceKey() + fragmentComponent.keyPrefix);
            ft.e(false);
        }
    }


    public int getLayoutResId() {
        return R.layout.fragment_preferences;
    }

}
