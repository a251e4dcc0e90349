/*
 * Builds one of nine kinds of object from a single delegate provider, chosen by kind: case 0 gives
 * a BookingStore, cases 1 to 7 give other stores, mappers and settings, and any other kind gives a
 * PreferencesHolder. Each call asks the delegate once and wraps its value in a new object. The
 * delegate must therefore supply the type that the chosen case casts to.
 */
package app.booking;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bratanix.android.bobapp.common.data.AppDatabase;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import api.AuthHeaderInterceptor;
import app.card.CardCreationMapper;
import app.card.CardListMapper;
import app.location.LocationUpdater;
import inject.Provider;
import appmodule.AppModule;
import prefs.DisplayPreferences;
import project.SessionSettings;
import app.zone.data.ZoneConverter;
import repository.DatabaseRepository;
import preferences.PreferencesStore;
import tripinfo.data.PreferencesHolder;

public final class ComponentProviderFactory implements Provider {
    public final int kind;
    public final Provider delegate;

    /**
     * Stores kind with no range check; values 0 to 7 pick a specific case and all others fall to
     * the default.
     */
    public ComponentProviderFactory(Provider delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Always uses kind 5, reading a Context from delegate; the module argument is not stored.
     */
    public ComponentProviderFactory(AppModule module, Provider delegate) {
        this.kind = 5;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Kind 0 yields the BookingStore that AppServiceProvider reads from its cache
                // field.
                return new BookingStore((AppDatabase)this.delegate.get());
            case 1:
                return new AuthHeaderInterceptor((PreferencesStore)this.delegate.get());
            case 2: {
                // Here and in the default case, the preferences are set on a field after
                // construction instead of being passed to a constructor.
                SharedPreferences preferences = (SharedPreferences) this.delegate.get();
                DisplayPreferences displayPreferences = new DisplayPreferences();
                displayPreferences.preferences = preferences;
                return displayPreferences;
            }
            case 3:
                return new LocationUpdater((Context)this.delegate.get());
            case 4:
                return new ZoneConverter((AppDatabase)this.delegate.get());
            case 5: {
                Context context = (Context) this.delegate.get();
                SessionSettings sessionSettings = new SessionSettings();
                // A malformed or unreadable configuration does not fail get: the error is logged
                // and the settings object is returned with null projects, so callers must handle
                // null.
                try {
                    sessionSettings.projects = SessionSettings.parseProjects(context);
                } catch (IOException | XmlPullParserException e) {
                    Log.e("ProjectListDataProvider", "Error in the configuration file for the available projects");
                    sessionSettings.projects = null;
                }
                return sessionSettings;
            }
            case 6:
                return new DatabaseRepository((AppDatabase)this.delegate.get());
            case 7:
                return new CardCreationMapper((CardListMapper)this.delegate.get());
            // Reached by kind 8 and by any other unmatched value, such as a negative kind; the
            // delegate must yield SharedPreferences.
            default: {
                SharedPreferences preferences = (SharedPreferences) this.delegate.get();
                PreferencesHolder holder = new PreferencesHolder();
                holder.preferences = preferences;
                return holder;
            }
        }
    }
}
