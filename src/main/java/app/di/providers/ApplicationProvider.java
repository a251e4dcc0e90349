/*
 * Provider over an AppModule that returns the module's application as MyApplication in mode 0 and
 * a new SchedulerProvider on each get() in any other mode.
 */
package app.di.providers;

import appmodule.AppModule;

import com.bratanix.android.bobapp.MyApplication;

import inject.Provider;

import schedulers.SchedulerProvider;

public final class ApplicationProvider implements Provider {
    public final int  mode;
    public final AppModule owner;

    public ApplicationProvider(AppModule appModule, int mode) {
        this.mode  = mode;
        this.owner = appModule;
    }

    @Override
    public final Object get() {
        int   mode = this.mode;
        AppModule appModule = this.owner;
        switch (mode) {
            case 0:
                MyApplication myApplication = (MyApplication) appModule.application;
                // Throws NullPointerException if the module's application is null, so the module
                // must hold one before this mode is used.
                java.util.Objects.requireNonNull(myApplication);
                return myApplication;
            default:
                // getClass() throws NullPointerException when the module is null, even though its
                // result is not used.
                appModule.getClass();
                return new SchedulerProvider();
        }
    }
}
