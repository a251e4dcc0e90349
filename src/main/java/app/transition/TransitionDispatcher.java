/*
 * Transition listener whose behaviour depends on kind. Kind 0 resets a view's transition alpha
 * when a transition ends. Kind 1 starts another transition's animators when one ends. Any other
 * kind treats target as a TransitionGroup, starting it on the first child start and ending it when
 * its pending count reaches zero.
 */
package app.transition;

import android.view.View;

import androidx.appcompat.widget.c1_2;

public final class TransitionDispatcher extends TransitionListenerBase {
    public final int kind;
    public Object target;

    /**
     * target stays null here and must be assigned before any callback, because every path casts
     * it.
     */
    public TransitionDispatcher() {
        kind = 2;
    }

    public TransitionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStart(BaseTransition transition) {
        switch (kind) {
            case 2: {
                TransitionGroup set = (TransitionGroup) target;
                // The started flag makes the group start only once, no matter how many child
                // transitions start.
                if (!set.started) {
                    set.start();
                    set.started = true;
                }
                return;
            }
        }
    }

    @Override
    public void onEnd(BaseTransition transition) {
        switch (kind) {
            case 0: {
                View view = (View) target;
                c1_2 alphaProperty = ViewHelpers.transitionAlpha;
                view.setTransitionAlpha(1.0f);
                transition.removeListener(this);
                return;
            }
            case 1: {
                ((BaseTransition) target).startAnimators();
                transition.removeListener(this);
                return;
            }
        }
        // Kinds other than 0 and 1 reach this point. The group ends only on the last pending
        // child; for example, with pendingCount 3 the third onEnd ends it and clears started.
        TransitionGroup set = (TransitionGroup) target;
        if (--set.pendingCount == 0) {
            set.started = false;
            set.end();
        }
        transition.removeListener(this);
    }
}
