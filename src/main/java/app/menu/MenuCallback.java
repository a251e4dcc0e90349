/*
 * Single-method callback that receives a MenuBuilder after that menu has changed.
 */
package app.menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
    void onMenuChanged(MenuBuilder menu);
}
