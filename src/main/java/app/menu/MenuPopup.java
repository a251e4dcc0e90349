/*
 * Minimal popup contract: show, dismiss, query visibility and expose the ListView.
 */
package app.menu;

import android.widget.ListView;

public interface MenuPopup {
    boolean isShowing();
    void dismiss();
    void show();
    ListView getListView();
}
