/*
 * Abstract ConstraintLayout base that implements ViewContract and exposes a static defaultMode,
 * assigned 0 in a static initializer.
 */
package app.ui5;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewContract;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ViewContract {
    /**
     * Passes the subclass's context to ConstraintLayout.
     */
    protected BaseConstraintLayout(Context context) {
        super(context);
    }

    static {
        defaultMode = 0;
    }

    public static final int defaultMode;
}
