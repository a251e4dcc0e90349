/*
 * Provider over an AppModule that returns a new default Gson in mode 0 and a new
 * DispatcherProvider in any other mode, built afresh on each get().
 */
package app.di.providers;

import appmodule.AppModule;

import inject.Provider;

import schedulers.DispatcherProvider;

public final class GsonProvider implements Provider {
    public final int  mode;
    public final AppModule owner;

    public GsonProvider(AppModule appModule, int mode) {
        this.mode  = mode;
        this.owner = appModule;
    }

    @Override
    public final Object get() {
        int   mode = this.mode;
        AppModule appModule = this.owner;
        switch (mode) {
            case 0:
                // Fails fast with NullPointerException if the module is null.
                appModule.getClass();
                // A plain GsonBuilder gives Gson's default settings, e.g. null fields are left out
                // when serializing.
                return new com.google.gson.GsonBuilder().create();
            default:
                appModule.getClass();
                return new DispatcherProvider();
        }
    }
}
