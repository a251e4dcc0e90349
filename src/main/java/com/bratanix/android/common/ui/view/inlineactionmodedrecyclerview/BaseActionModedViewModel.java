/*
 * Default action-mode state for view models: a plain flag set freely, with every setter call
 * reporting success and action mode always supported.
 */
package com.bratanix.android.common.ui.view.inlineactionmodedrecyclerview;

public abstract class BaseActionModedViewModel implements ActionModedViewModel {

    protected boolean isActionModed;

    @Override
    public boolean actionModeIsActive() {
        return isActionModed;
    }



    @Override
    public boolean setActionModeActive(boolean actionModeActive) {
        isActionModed=actionModeActive;


        return true;
    }

    @Override
    public boolean supportsActionMode() {
        return true;
    }
}
