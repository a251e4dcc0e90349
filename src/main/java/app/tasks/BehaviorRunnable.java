package app.tasks;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Kind 0 reports a font failure with value as the reason; any other kind moves the side sheet to
 * the state in value.
 */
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
        switch (this.kind) {
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior)this.target;
                // The sheet holds its view weakly; if it is gone nothing happens.
                View view = (View)behavior.o.get();
                if (view != null) {
                    behavior.u(view, this.value, false);
                }
                return;
            }
            case 0:
                FontResultCallback fontCallback = (FontResultCallback)this.target;
                fontCallback.onFontFailed(this.value);
                return;
        }
    }
}
