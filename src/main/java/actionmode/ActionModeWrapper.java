package actionmode;

import android.content.Context;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

/**
 * A platform action mode backed by a compat one, which it keeps so that a callback adapter can
 * find the wrapper of a mode again.
 */
public final class ActionModeWrapper extends SupportActionModeWrapper {
    /**
     * Kept so the callback adapter can compare a compat mode against this wrapper's own.
     */
    public final ActionMode wrappedMode;

    public ActionModeWrapper(Context context, ActionMode wrappedMode) {
        super(context, wrappedMode);
        this.wrappedMode = wrappedMode;
    }
}
