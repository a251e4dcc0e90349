package appmodule;

import android.app.Application;

/**
 * The application-wide dependency module: holds the application the app-level providers read.
 */
public final class AppModule {
    public final Application application;

    /**
     * Holds the Application, not an activity, so providers can outlive any screen.
     */
    public AppModule(Application application) {
        this.application = application;
    }
}
