/*
 * Wraps a ViewGroup's WindowId so tokens are equal and hash alike exactly when their window ids
 * are equal, which makes them usable as map keys.
 */
package app.transition;

import android.view.ViewGroup;
import android.view.WindowId;

public final class WindowToken {
    public final WindowId windowId;

    public WindowToken(ViewGroup viewGroup) {
        windowId = viewGroup.getWindowId();
    }

    @Override
    public boolean equals(Object object) {
        return (object instanceof WindowToken) && ((WindowToken) object).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
