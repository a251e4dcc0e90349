package app.transition;

import android.view.ViewGroup;

public final class LayoutSuppressTransition extends TransitionListenerBase {
    public boolean started;
    public final ViewGroup viewGroup;

    public LayoutSuppressTransition(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        started = false;
    }

    @Override
    public void onCancel() {
        viewGroup.suppressLayout(false);
        started = true;
    }

    @Override
    public void onPause() {
        viewGroup.suppressLayout(false);
    }

    @Override
    public void onEnd(BaseTransition transition) {
        // Layout is re-enabled here only if onCancel has not already done it.
        if (!started) {
            viewGroup.suppressLayout(false);
        }
        transition.removeListener(this);
    }

    @Override
    public void onResume() {
        // Layout is suppressed again while the transition runs.
        viewGroup.suppressLayout(true);
    }
}
