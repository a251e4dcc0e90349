/*
 * Builds the provider graph once in the constructor. Dependent providers read the others lazily
 * inside their lambdas, so each field only has to be assigned before any get() can reach it. Most
 * providers are memoised through scoped, while the event bus provider returns EventBus's default
 * instance on each call.
 */
package di;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;

import com.bratanix.android.bobapp.common.data.AppDatabase;

import org.greenrobot.eventbus.EventBus;

import app.di.providers.ApplicationProvider;
import app.booking.ComponentProviderFactory;
import app.location.LocationUpdater;
import app.di.providers.GsonProvider;
import appmodule.AppModule;
import com.google.gson.Gson;
import factory.BookingViewModelFactory;
import inject.Provider;
import project.ActiveProjectProvider;
import project.SessionSettings;
import schedulers.SchedulerProvider;

/**
 * The application's dependency component: one per process, built by MyApplication. Scoped
 * providers hand out one instance; the others build a new one on each get().
 */
public final class AppComponent {
    public final AppModule appModule;
    public final Provider<Context> contextProvider;
    public final Provider<EventBus> eventBusProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<SchedulerProvider> schedulersProvider;
    public final Provider<SessionSettings> sessionSettingsProvider;
    public final Provider<ActiveProjectProvider> projectSourceProvider;
    public final Provider<ActiveProjectProvider> projectRepositoryProvider;
    public final Provider<BookingViewModelFactory> bookingViewModelFactoryProvider;
    public final Provider<AppDatabase> databaseProvider;
    public final Provider<LocationUpdater> locationUpdaterProvider;

    public AppComponent(AppModule appModule) {
        this.appModule = appModule;
        // Two ApplicationProvider instances with different kind numbers supply the context and the
        // schedulers.
        contextProvider = scoped(new ApplicationProvider(appModule, 0));
        eventBusProvider = EventBus::getDefault;
        gsonProvider = scoped(new GsonProvider(appModule, 0));
        schedulersProvider = scoped(new ApplicationProvider(appModule, 1));
        // A broken projects configuration is only logged, and the settings object is still
        // returned with its projects left unset.
        sessionSettingsProvider = scoped(() -> {
            SessionSettings sessionSettings = new SessionSettings();
            try {
                sessionSettings.projects = SessionSettings.parseProjects(contextProvider.get());
            } catch (Exception e) {
                Log.e("ProjectListDataProvider", "Error in the configuration file for the available projects");
            }
            return sessionSettings;
        });
        projectSourceProvider = scoped(() -> new ActiveProjectProvider(contextProvider.get(), sessionSettingsProvider.get()));
        // Both project fields share one scoped provider, so they hand out the same
        // ActiveProjectProvider instance.
        projectRepositoryProvider = projectSourceProvider;
        bookingViewModelFactoryProvider = scoped(() -> new BookingViewModelFactory(sessionSettingsProvider.get()));
        // Scoped, so the whole component shares a single Room database named bob_database.
        databaseProvider = scoped(() -> Room.databaseBuilder(contextProvider.get(), AppDatabase.class, "bob_database").build());
        locationUpdaterProvider = scoped(new ComponentProviderFactory(contextProvider, 3));
    }

    /**
     * Wraps a provider so that its first result is kept and handed out on every later call.
     */
    public static <T> Provider<T> scoped(Provider<T> provider) {
        return new Provider<T>() {
            T instance;

            // synchronized makes concurrent first calls build only one instance.
            @Override
            public synchronized T get() {
                // A null result is not cached, so a provider that returns null is asked again on
                // every get().
                if (instance == null) {
                    instance = provider.get();
                }
                return instance;
            }
        };
    }
}
