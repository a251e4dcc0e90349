package app.ui5;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewContract;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ViewContract {
    /**
     * Passes a null context to ConstraintLayout.
     */
    protected BaseConstraintLayout() {
        super(null);
    }

    static {
        // Assigned in the static block, so the final field stays 0.
        defaultMode = 0;
    }

    public static final int defaultMode;
}
