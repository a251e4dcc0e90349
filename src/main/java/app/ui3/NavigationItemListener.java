/*
 * When navigation reaches either of two destination ids, marks checked the bottom-navigation item
 * whose id equals the first of them, so both destinations highlight the same item.
 */
package app.ui3;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController.OnDestinationChangedListener;

public final class NavigationItemListener implements OnDestinationChangedListener {
    public final BottomNavigationView navigationView;

    public NavigationItemListener(BottomNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        int destId = destination.getId();
        if (destId == 2131296407 || destId == 2131296408) {
            BottomNavigationView nav = this.navigationView;
            nav.getMenu();
            MenuItem menuItem = nav.getMenu().findItem(2131296407);
            // If the menu has no such item, nothing is checked.
            if (menuItem != null) {
                nav.getMenu().findItem(2131296407).setChecked(true);
            }
        }
    }
}
