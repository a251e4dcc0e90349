package app.menu;

import androidx.appcompat.widget.p0_2;

/**
 * Show, dismiss and showing state of a menu popup, plus access to its list.
 */
public interface MenuPopup {
    boolean isShowing();
    void dismiss();
    void show();
    p0_2 getListView();
}
