/*
 * Runs its transitions one after another: a fade out, then a bounds and position change, then a
 * fade in.
 */
package app.transition;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public final class DefaultTransitionSet extends TransitionSet {
    public DefaultTransitionSet() {
        setOrdering(1);
        addTransition(new Fade(2));
        addTransition(new ChangeBounds());
        addTransition(new Fade(1));
    }
}
