/*
 * Keeps a navigation bar's checked item in step with navigation: registered on a NavController, it
 * checks each menu item whose id matches the new destination. The bar is held only weakly, and
 * once it is collected the listener unregisters itself from the controller given at construction.
 * Graph destinations are skipped, which leaves the current check unchanged.
 */
package app.navigation2;

import android.view.Menu;
import android.view.MenuItem;

import util.DrawableResolver;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavController.OnDestinationChangedListener;

import java.lang.ref.WeakReference;

import com.google.android.material.navigation.NavigationBarView;

import kotlin.jvm.internal.Intrinsics;

public final class NavMenuSelector implements OnDestinationChangedListener {
    public final WeakReference menuRef;
    public final NavController controller;

    public NavMenuSelector(WeakReference menuRef, NavController controller) {
        this.menuRef = menuRef;
        this.controller = controller;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Throws when either argument is null.
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        NavigationBarView view = (NavigationBarView)this.menuRef.get();
        if (view == null) {
            // the view is gone, so stop listening
            this.controller.removeOnDestinationChangedListener(this);
        } else if (destination instanceof NavGraph) {
        } else {
            Menu menu = view.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu, "view.menu");
            int n = menu.size();
            // Loops over every item without stopping at the first match, so each matching item is
            // checked.
            for (int i = 0; i < n; ++i) {
                MenuItem item = menu.getItem(i);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(index)");
                if (DrawableResolver.matchesDestination(destination, item.getItemId())) {
                    item.setChecked(true);
                }
            }
        }
    }
}
