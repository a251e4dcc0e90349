/*
 * Transition listener that lifts layout suppression on a ViewGroup when the transition is
 * cancelled, paused or ended, and suppresses layout again on resume.
 */
package app.transition;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

public final class LayoutSuppressTransition extends TransitionListenerAdapter {
    public boolean started;
    public final ViewGroup viewGroup;

    public LayoutSuppressTransition(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        started = false;
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        viewGroup.suppressLayout(false);
        // This flag records the cancel, so the end callback that follows skips a second
        // unsuppress.
        started = true;
    }

    @Override
    public void onTransitionPause(Transition transition) {
        viewGroup.suppressLayout(false);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        if (!started) {
            viewGroup.suppressLayout(false);
        }
        // The listener removes itself at the end, so it only reacts to a single run of the
        // transition.
        transition.removeListener(this);
    }

    @Override
    public void onTransitionResume(Transition transition) {
        viewGroup.suppressLayout(true);
    }
}
