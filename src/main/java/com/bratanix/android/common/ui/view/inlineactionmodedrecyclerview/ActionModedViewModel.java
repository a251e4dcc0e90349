/*
 * Contract for view models that report, toggle and may support action mode.
 */
package com.bratanix.android.common.ui.view.inlineactionmodedrecyclerview;

public interface ActionModedViewModel {
    boolean actionModeIsActive();
    boolean setActionModeActive(boolean actionModeActive);
    boolean supportsActionMode();
}
