package delegate;

import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The state of a window's compat delegate that its action mode callback wrapper (ZoneDao) reads and
 * updates: the window and sub-decor, the action mode with its context view, popup and fade
 * animation, and the callback told when a mode finishes.
 */
public final class CompatDelegate {
    public Window window;
    public ViewGroup subDecor;
    public ActionMode actionMode;
    public ActionBarContextView actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewPropertyAnimatorCompat fadeAnim;
    public AppCompatCallback appCallback;
    private OnBackInvokedCallback backCallback;

    /**
     * From API 33 a back callback is registered while an action mode is shown; back then finishes
     * the mode.
     */
    public void refreshBackCallback() {
        // OnBackInvokedDispatcher exists only from API 33. Below that, nothing is registered and
        // back is handled elsewhere.
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = this.window.getOnBackInvokedDispatcher();
        // At most one callback is ever registered. It is added when a mode exists and none is
        // registered, and removed once the mode is gone. A repeated call with the same state does
        // nothing, so call it after every change of actionMode.
        if (this.actionMode != null && this.backCallback == null) {
            // The lambda reads actionMode when back is pressed, not the mode present at
            // registration.
            this.backCallback = () -> this.actionMode.finish();
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.backCallback);
        } else if (this.actionMode == null && this.backCallback != null) {
            dispatcher.unregisterOnBackInvokedCallback(this.backCallback);
            this.backCallback = null;
        }
    }
}
