/*
 * Runs when the action mode's fade animation ends, taking the CompatDelegate from the wrapper's
 * secondary field.
 */
package delegate;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.core.ZoneDao;

/**
 * Ends the fade-out of a finished action mode: hides its view, dismisses its popup and drops the
 * animation.
 */
public final class ActionModeFadeListener extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final ZoneDao wrapper;

    public ActionModeFadeListener(int kind, ZoneDao wrapper) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public void onAnimationEnd(View view) {
        CompatDelegate delegate = (CompatDelegate) this.wrapper.secondary;
        delegate.actionModeView.setVisibility(View.GONE);
        // A popup-hosted mode is dismissed; otherwise the view sits in the layout, so its parent
        // is asked to reapply insets.
        if (delegate.actionModePopup != null) {
            delegate.actionModePopup.dismiss();
        } else if (delegate.actionModeView.getParent() instanceof View) {
            ViewCompat.requestApplyInsets((View) delegate.actionModeView.getParent());
        }
        delegate.actionModeView.killMode();
        // The listener is detached before fadeAnim is cleared, so this callback is not kept on
        // that animation.
        delegate.fadeAnim.setListener(null);
        delegate.fadeAnim = null;
        // Insets are requested on the sub-decor last, once the mode view is hidden and killed.
        ViewCompat.requestApplyInsets(delegate.subDecor);
    }
}
