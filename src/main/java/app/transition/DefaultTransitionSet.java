package app.transition;

public final class DefaultTransitionSet extends TransitionGroup {
    public DefaultTransitionSet() {
        // Ordering 1 makes the children run one after another: fade 2, then bounds, then fade 1.
        setOrdering(1);
        addTransition(new FadeTransition(2));
        addTransition(new BoundsTransition());
        addTransition(new FadeTransition(1));
    }
}
