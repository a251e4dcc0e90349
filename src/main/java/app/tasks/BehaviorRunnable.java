/*
 * Wraps a single deferred callback in a Runnable: the constructor stores an int value, a selector
 * and a target, and run chooses the action from the selector. With selector 0 the target is
 * treated as a font callback and told that retrieval failed, with the stored value as the reason.
 */
package app.tasks;

import androidx.core.content.res.ResourcesCompat;

public final class BehaviorRunnable implements Runnable {
    public final int value;
    public final Object target;
    public final int kind;
    
    public BehaviorRunnable(final int value, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
    

    @Override
    public final void run() {
        // Only selector 0 does anything; every other selector returns at once.
        switch (this.kind) {
            default: {
                // Cut: the side-sheet kind read SideSheetBehavior's private viewRef and called its
                // private startSettling (see the README).
                return;
            }
            case 0:
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback)this.target;
                fontCallback.onFontRetrievalFailed(this.value);
                return;
        }
    }
}
