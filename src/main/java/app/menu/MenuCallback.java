package app.menu;

public interface MenuCallback {
    /**
     * Receives the menu whose contents changed.
     */
    void onMenuChanged(MenuBuilder menu);
}
