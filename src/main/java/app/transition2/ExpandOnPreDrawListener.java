/*
 * One-shot pre-draw hook. On the next pre-draw it unregisters itself, then, if the behavior's a
 * field still equals expandedIdHint, calls the behavior's s with the host, the stored view, the
 * host's o.a and false.
 */
package app.transition2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import app.expandable.ExpandableHost;

public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View view;
    public final int expandedIdHint;
    public final ExpandableHost expandedComponent;

    public ExpandOnPreDrawListener(ExpandableBehavior behavior, View view, int expandedIdHint, ExpandableHost expandedComponent) {
        this.behavior = behavior;
        this.view = view;
        this.expandedIdHint = expandedIdHint;
        this.expandedComponent = expandedComponent;
    }

    @Override
    public final boolean onPreDraw() {
        View layoutDependency = this.view;
        // Removing the listener first keeps it from running on later frames, even when the state
        // check fails.
        layoutDependency.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        // Only apply the state change if the behavior is still in the expected state
        if (expandableBehavior.a == this.expandedIdHint) {
            ExpandableHost expandedComponent = this.expandedComponent;
            // The host must be both a View and a FloatingActionButton, or the casts throw
            // ClassCastException.
            expandableBehavior.s((View) expandedComponent, layoutDependency, ((FloatingActionButton) expandedComponent).o.a, false);
        }
        // Returning false cancels the current drawing pass.
        return false;
    }
}
