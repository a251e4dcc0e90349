/*
 * The static initializer reads the shared LinearInterpolator and builds a main-looper Handler with
 * a MainLooperCallback, keeping neither reference.
 */
package app.ui4;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import animation.InterpolatorHolder;

public abstract class MainThreadHandler {
    public static final int DEFAULT_MODE = 0;

    static {
        LinearInterpolator linearInterpolator = InterpolatorHolder.interpolator;
        new Handler(Looper.getMainLooper(), new MainLooperCallback());
    }
}
