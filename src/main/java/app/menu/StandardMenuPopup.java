/*
 * Shows a MenuBuilder as a dropdown list anchored to a view. The constructor builds the item
 * adapter, caps the popup width and registers this object as a presenter of the menu, so menu
 * changes arrive through updateMenuView. show requires an anchor; it hooks layout and attach-state
 * listeners onto the anchor, measures the width once per menu change, and adds an optional title
 * header before setting the adapter. A dismissal runs onDismiss, which marks the instance
 * dismissed for good, closes the menu and removes the listeners. Selecting a submenu opens a
 * SubMenuPopup that inherits the callback and the dismiss listener.
 */
package app.menu;

import M.B_2;
import M.P_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.A0_2;
import androidx.appcompat.widget.G0_2;
import androidx.appcompat.widget.p0_2;

import java.util.WeakHashMap;

public final class StandardMenuPopup extends BaseMenuPresenter implements
        PopupWindow.OnDismissListener, View.OnKeyListener {

    public final Context context;
    public final MenuBuilder menu;
    public final MenuAdapter adapter;
    /**
     * Passed both to the adapter and to every SubMenuPopup opened from here.
     */
    public final boolean overflowOnly;
    public final int defStyleAttr;

    public final G0_2 popupWindow;

    public PopupDismissCallback dismissListener;
    public View anchor;
    public View anchorView;
    public MenuPresenterCallback callback;
    public ViewTreeObserver treeObserver;

    public boolean dismissed;
    public boolean forceShowIcon;
    /**
     * Used both when positioning this popup and to decide whether a submenu is shifted by the
     * anchor's width.
     */
    public int gravity = Gravity.NO_GRAVITY;

    /**
     * At least half the screen width; for example, a 1080 px wide display gives at least 540 px,
     * or more if the dimension resource is larger.
     */
    public final int popupMaxWidth;

    /**
     * widthMeasured and measuredWidth cache the width; updateMenuView clears the flag so the next
     * show measures again.
     */
    public boolean widthMeasured;
    public int measuredWidth;

    public final GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(this, 1);

    public final AttachStateListener attachStateListener =
            new AttachStateListener(1, this);

    public StandardMenuPopup(int defStyleAttr, Context context, View anchor,
                             MenuBuilder menu, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.overflowOnly = overflowOnly;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.adapter = new MenuAdapter(menu, inflater, overflowOnly, 2131492883);

        this.defStyleAttr = defStyleAttr;
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        this.popupMaxWidth = Math.max(metrics.widthPixels / 2,
                res.getDimensionPixelSize(2131099671));

        this.anchor = anchor;
        this.popupWindow = new G0_2(context, null, defStyleAttr);

        menu.addMenuPresenter(this, context);
    }

    /**
     * Runs when the menu's contents change: the cached width is invalidated and the list rebinds
     * its items.
     */
    @Override
    public void updateMenuView(boolean cleared) {
        widthMeasured = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCallback(MenuPresenterCallback cb) {
        this.callback = cb;
    }

    /**
     * Opens only submenus with visible items. The new popup is anchored to the current anchorView
     * and takes over the callback and the dismiss listener; this popup's own listener is then
     * cleared so closing its menu does not fire it. Returns false if the submenu has no anchor,
     * and true once the submenu is shown and the callback has been told.
     */
    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        if (subMenu.hasVisibleItems()) {
            final SubMenuPopup subPopup = new SubMenuPopup(
                    defStyleAttr, this.context, anchorView, subMenu, overflowOnly);
            MenuPresenterCallback subCallback = subPopup.callback = callback;
            BaseMenuPresenter subPresenter = subPopup.popup;
            if (subPresenter != null) {
                subPresenter.setCallback(subCallback);
            }
            boolean preserveIconSpacing = subPopup.forceShowIcon = isSubMenu(subMenu);
            if (subPresenter != null) {
                subPresenter.setForceShowIcon(preserveIconSpacing);
            }
            subPopup.dismissListener = dismissListener;

            dismissListener = null;
            menu.close(false);

            int horizontalOffset = popupWindow.f;
            final int verticalOffset = popupWindow.g();
            WeakHashMap viewMap = P_2.a;

            // Resolves relative gravity to an absolute value, and the 0x7 mask keeps only the
            // horizontal gravity bits, so the check matches only right alignment.
            boolean ok = (Gravity.getAbsoluteGravity(gravity,
                    B_2.d(anchor)) & 0x7) == Gravity.RIGHT;

            // With right gravity, an offset of 0 and an anchor 200 px wide, the submenu opens at
            // horizontal offset 200.
            if (ok) {
                horizontalOffset += anchor.getWidth();
            }
            if (!subPopup.isShowing()) {
                if (subPopup.anchorView != null) {
                    subPopup.showAt(horizontalOffset, verticalOffset, true, true);
                } else {
                    return false;
                }
            }

            if (callback != null) {
                callback.onOpenSubMenu(subMenu);
            }
            return true;
        }
        return false;
    }

    /**
     * Close calls for other menus, such as submenus, are ignored; for this menu the popup is
     * dismissed before the callback is told.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu != this.menu) return;
        dismiss();
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    /**
     * Calling this while already showing does nothing. Once onDismiss has run, dismissed stays
     * true, so the instance cannot be shown again and this throws.
     */
    @Override
    public void show() {
        if (!isShowing()) {
            if (dismissed || anchor == null) {
                throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
            } else {
                anchorView = anchor;
                A0_2 popup = popupWindow;
                popup.z.setOnDismissListener(this);
                popup.p = this;
                popup.y = true;
                popup.z.setFocusable(true);
                View anchor = anchorView;
                // The global layout listener is added only when no observer is held; the observer
                // is kept so onDismiss can remove the same listener.
                boolean addGlobalListener = treeObserver == null;
                treeObserver = anchor.getViewTreeObserver(); // get notified of position changes
                if (addGlobalListener) {
                    treeObserver.addOnGlobalLayoutListener(globalLayoutListener);
                }
                anchor.addOnAttachStateChangeListener(attachStateListener);
                popup.o = anchor;
                popup.l = gravity;

                MenuAdapter adapter2 = adapter;
                Context context = this.context;
                // Measuring iterates over the adapter, so the result is cached until
                // updateMenuView resets widthMeasured.
                if (!widthMeasured) {
                    measuredWidth = measureMenuWidth(adapter2, context, popupMaxWidth);
                    widthMeasured = true;
                }
                A0_2 popup2 = popupWindow;
                popup2.r(measuredWidth);
                popup2.z.setInputMethodMode(2);
                // The base class's epicenter bounds are copied into a new Rect, so later changes
                // to the field do not affect this popup.
                popupWindow.x = epicenterBounds != null ? new Rect(epicenterBounds) : null;
                popupWindow.f();

                p0_2 list = popupWindow.c;
                list.setOnKeyListener(this);

                // This flag is set by setShowTitle, and for submenus from isSubMenu; it only
                // controls the title header. setForceShowIcon sets the adapter's separate flag.
                if (forceShowIcon) {
                    MenuBuilder menu = this.menu;
                    if (menu.headerTitle != null) {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        // The header is inflated against the list for its layout params but not
                        // attached to it, then added as a disabled, non-selectable header.
                        FrameLayout titleItemView = (FrameLayout) inflater.inflate(
                                2131492882, list, false);
                        TextView titleView = titleItemView.findViewById(android.R.id.title);
                        if (titleView != null) {
                            titleView.setText(menu.headerTitle);
                        }
                        titleItemView.setEnabled(false);
                        list.addHeaderView(titleItemView, null, false);
                    }
                }

                // The header is added before the adapter is set, the order older ListView
                // implementations require.
                popupWindow.o(adapter2);
                popupWindow.f();
            }
        }
    }

    /**
     * Does nothing unless showing; the actual cleanup happens in onDismiss, which the popup window
     * calls back.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Closes the whole menu tree (allMenusAreClosing is true) and removes both anchor listeners. A
     * stored observer that is no longer alive is replaced by the anchor's current one, because a
     * dead observer cannot remove listeners.
     */
    @Override
    public void onDismiss() {
        dismissed = true;
        menu.close(true);
        if (treeObserver != null) {
            if (!treeObserver.isAlive()) treeObserver = anchorView.getViewTreeObserver();
            treeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
            treeObserver = null;
        }
        anchorView.removeOnAttachStateChangeListener(attachStateListener);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public boolean isShowing() {
        // Stays false after the first dismissal, even if the underlying window were shown again.
        return !dismissed && popupWindow.z.isShowing();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {}

    @Override
    public Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public void setForceShowIcon(boolean forceShow) {
        adapter.forceShowIcon = forceShow;
    }

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void setHorizontalOffset(int x) {
        popupWindow.f = x;
    }

    @Override
    public void setMenu(MenuBuilder menu) {}

    /**
     * The listener must be a PopupDismissCallback, or the cast throws ClassCastException.
     */
    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = (PopupDismissCallback) listener;
    }

    @Override
    public void setShowTitle(boolean showTitle) {
        this.forceShowIcon = showTitle;
    }

    @Override
    public void setWidth(int width) {
        popupWindow.n(width);
    }

    /**
     * Only the release of the menu key closes the popup; that event is consumed, and every other
     * key falls through to the list.
     */
    @Override
    public boolean onKey(@SuppressWarnings("unused") View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public p0_2 getListView() {
        return popupWindow.c;
    }
}
