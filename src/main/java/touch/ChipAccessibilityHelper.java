/*
 * Exposes a chip's virtual child views to accessibility services by delegating to a
 * ChipAccessibilityHost, which owns the host view and the focus ids. Node info comes from the
 * host's createNodeForChild. findFocus maps the requested focus kind to the host's accessibility
 * or keyboard focus id. performAction sends id -1 to the host view itself and passes keyboard
 * focus requests to the host. It keeps at most one child holding accessibility focus, sending
 * cleared and focused events as that changes. Clicks on child 0 or 1 turn into chip actions.
 */
package touch;

import nodes.NodeInfo;
import nodes.NodeProvider;

import views.ViewActions;

import android.os.Bundle;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;

import chips.ChipWrapper;

public final class ChipAccessibilityHelper extends NodeProvider {



    /**
     * Shared state: the focus ids read in findFocus are the same fields that performAction writes.
     */
    public final ChipAccessibilityHost host;

    public ChipAccessibilityHelper(ChipAccessibilityHost host) {
        this.host = host;
    }

    @Override
    public final NodeInfo createNodeInfo(int virtualViewId) {
        return
                new NodeInfo(
                        AccessibilityNodeInfo.obtain(
                                host.createNodeForChild(virtualViewId).info));
    }

    @Nullable
    @Override
    public final NodeInfo findFocus(int focus) {
        ChipAccessibilityHost host = this.host;
        int focused;
        // Any focus type other than accessibility focus reads the keyboard focus id.
        if (focus == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY) {
            focused = host.accessibilityFocusedId;
        } else {
            focused = host.keyboardFocusedId;
        }
        // Integer.MIN_VALUE marks that no virtual view holds the focus
        if (focused == Integer.MIN_VALUE) {
            return null;
        }
        return createNodeInfo(focused);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, @Nullable Bundle arguments) {

        final ChipAccessibilityHost host = this.host;
        final View container = host.hostView;

        // -1 addresses the host view itself
        if (virtualViewId == -1) {
            return ViewActions.performAccessibilityAction(container, action, arguments);
        }

        switch (action) {

            case AccessibilityNodeInfo.ACTION_FOCUS: {
                // Keyboard focus is left entirely to the host, whose result is returned as is.
                return host.requestKeyboardFocus(virtualViewId);
            }

            case AccessibilityNodeInfo.ACTION_CLEAR_FOCUS: {
                return host.clearKeyboardFocus(virtualViewId);
            }

            case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS: {
                final AccessibilityManager accessibilityManager = host.accessibilityManager;
                // Accessibility focus is only granted while accessibility and touch exploration
                // are both on; otherwise the action reports false.
                if (accessibilityManager.isEnabled()
                        && accessibilityManager.isTouchExplorationEnabled()) {
                    final int hovered = host.accessibilityFocusedId;
                    // Re-focusing the child that already holds focus returns false and sends no
                    // duplicate event.
                    if (hovered == virtualViewId) {
                        return false;
                    }
                    // The old focus is cleared with its own event first. Example: moving from
                    // child 0 to child 1 sends cleared for 0, then focused for 1.
                    if (hovered != Integer.MIN_VALUE) {
                        host.accessibilityFocusedId = Integer.MIN_VALUE;
                        host.hostView.invalidate();
                        host.sendEventForVirtualView(hovered, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                    }

                    host.accessibilityFocusedId = virtualViewId;
                    container.invalidate();
                    host.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                    return true;
                }
                return false;
            }

            case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS: {
                // Only the child that actually holds accessibility focus can clear it; any other
                // id returns false.
                if (host.accessibilityFocusedId == virtualViewId) {
                    host.accessibilityFocusedId = Integer.MIN_VALUE;
                    container.invalidate();
                    host.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                    return true;
                }
                return false;
            }

            default: {

                // The cast runs before the action is checked, so a host that is not a ChipWrapper
                // throws ClassCastException for any other action.
                final ChipWrapper chipWrapper = (ChipWrapper) host;
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    final Chip chip = chipWrapper.chip;
                    if (virtualViewId == 0) {
                        // Child 0 goes through the chip's own performClick.
                        return chip.performClick();
                    }
                    if (virtualViewId == 1) {
                        chip.playSoundEffect(SoundEffectConstants.CLICK);
                        View.OnClickListener onClickListener = chip.h;
                        // The result says whether a listener ran. With no listener, the click
                        // sound still plays but false is returned.
                        final boolean clicked = onClickListener != null;
                        if (clicked) {
                            onClickListener.onClick(chip);
                        }
                        if (chip.s) {
                            chip.r.h(1, 1);
                        }
                        return clicked;
                    }
                }
                // Any other action, or a click on an id other than 0 or 1, is not handled.
                return false;
            }

        }
    }
}
