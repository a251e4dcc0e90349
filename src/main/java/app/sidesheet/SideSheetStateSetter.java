/*
 * Command that moves a side sheet behavior to a fixed target state when it is applied to a view.
 * It rejects states 1 and 2. When the sheet's view reference is live, it runs a DeferredTask for
 * the state. The task is posted to the view instead of run at once only while the parent has a
 * layout request pending and the view is attached.
 */
package app.sidesheet;

import tasks.DeferredTask;

import strings.StatusNames;

import viewsupport.ViewAttachment;
import viewsupport.ViewRegistry;

import accessibility.ViewCommand;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SideSheetStateSetter implements ViewCommand {
    public final int state;
    public final SideSheetBehavior sideSheet;

    public SideSheetStateSetter(SideSheetBehavior sideSheet, int state) {
        this.sideSheet = sideSheet;
        this.state = state;
    }

    @Override
    public boolean applyState(View child) {
        SideSheetBehavior sideSheet = this.sideSheet;
        int state = this.state;
        // State 1 is named DRAGGING and state 2 SETTLING in the exception message; any other value
        // goes on to be applied.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(StatusNames.concat(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING",
                    " should not be set externally."));
        }
        Reference viewRef = sideSheet.o;
        if (viewRef != null && viewRef.get() != null) {
            View sheetView = (View) sideSheet.o.get();
            DeferredTask task = new DeferredTask(state, 1, sideSheet);
            ViewParent parent = sheetView.getParent();
            // Wait for the pending layout pass before settling the sheet
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap registry = ViewRegistry.registry;
                if (ViewAttachment.isAttachedToWindow(sheetView)) {
                    sheetView.post(task);
                    return true;
                }
            }
            // Reached when no layout is pending or the view is not attached, so the task runs
            // synchronously within this call.
            task.run();
        } else {
            // With no view reference, or a cleared one, the state is passed straight to s and no
            // task is created.
            sideSheet.s(state);
        }
        return true;
    }
}
