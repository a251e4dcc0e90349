/*
 * Serves two roles, depending on which constructor built it. As an appcompat ActionMode callback,
 * it passes each event on to a framework ActionMode.Callback after wrapping the mode and menu, and
 * it caches the wrappers so repeated events get the same objects. As a Provider, get() builds an
 * ActionDispatcher from four nested providers. The four fields are typed as Object and reused by
 * both roles, and QueryTask also reads them directly, so the constructor used decides which casts
 * succeed.
 */
package app.search;

import app.booking2.Zone;
import app.tasks.OpenHelperConfig;

import tripmodel.PassengerItem;

import org.greenrobot.eventbus.EventBus;

import inject.Provider;

import registry.ListenerRegistry;

import account.AccountRepository;

import actions.ActionDispatcher;

import project.AppSettings;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import actionmode.ActionModeWrapper;

import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class ActionModeAdapter implements Provider, androidx.appcompat.view.ActionMode.Callback {
    /**
     * Either the framework callback, a Provider, or a stop DAO, depending on the constructor.
     */
    public final Object callback;
    public final Object context;
    public final Object menuItems;
    public final Object menuMap;

    /**
     * General constructor; callers such as QueryTask expect callback, context, menuItems and
     * menuMap to hold a StopDao, a zone converter, a ListenerRegistry and an EventBus.
     */
    public ActionModeAdapter(
            Object callback,
            Object context,
            Object menuItems,
            Object menuMap
    ) {
        this.callback = callback;
        this.context = context;
        this.menuItems = menuItems;
        this.menuMap = menuMap;
    }

    public ActionModeAdapter(Zone context, OpenHelperConfig callback, PassengerItem menuItems, SimpleDateFormat menuMap) {
        this.callback = callback;
        this.context = context;
        this.menuItems = menuItems;
        this.menuMap = menuMap;
    }

    /**
     * Adapter role: starts with an empty list of mode wrappers and an empty menu-to-wrapper map.
     */
    public ActionModeAdapter(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.callback = callback;
        this.menuItems = new ArrayList();
        this.menuMap = new SimpleArrayMap();
    }

    @Override
    public boolean onActionItemClicked(androidx.appcompat.view.ActionMode actionMode, MenuItem menuItem) {
        ActionModeWrapper modeWrapper = findOrCreateActionMode(actionMode);
        // Item wrappers are created fresh on each click and are not cached.
        MenuItemWrapperICS itemWrapper = new MenuItemWrapperICS((Context) this.context, (SupportMenuItem) menuItem);
        boolean result = ((ActionMode.Callback) this.callback).onActionItemClicked(modeWrapper, itemWrapper);
        return result;
    }

    /**
     * Linear search by identity; the first time a mode is seen, a wrapper is created and appended,
     * so each distinct mode is wrapped once.
     */
    public ActionModeWrapper findOrCreateActionMode(androidx.appcompat.view.ActionMode actionMode) {
        ArrayList modeList = (ArrayList) this.menuItems;
        int size = modeList.size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) modeList.get(i);
            // Null entries are skipped rather than matched.
            if (wrapper != null && wrapper.wrappedMode == actionMode) {
                return wrapper;
            }
        }

        ActionModeWrapper newWrapper = new ActionModeWrapper((Context) this.context, actionMode);
        modeList.add(newWrapper);
        return newWrapper;
    }

    @Override
    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode actionMode, Menu menu) {
        ActionModeWrapper modeWrapper = findOrCreateActionMode(actionMode);

        SimpleArrayMap map = (SimpleArrayMap) this.menuMap;
        // Looks up the cached wrapper, so onCreateActionMode and onPrepareActionMode hand the
        // callback the same wrapper for the same menu.
        Menu menuWrapper = (Menu) map.getOrDefault(menu, null);
        if (menuWrapper == null) {
            menuWrapper = new MenuWrapperICS((Context) this.context, (SupportMenu) menu);
            map.put(menu, menuWrapper);
        }

        boolean result = ((ActionMode.Callback) this.callback).onCreateActionMode(modeWrapper, menuWrapper);
        return result;
    }

    @Override
    public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode actionMode, Menu menu) {
        ActionModeWrapper modeWrapper = findOrCreateActionMode(actionMode);

        SimpleArrayMap map = (SimpleArrayMap) this.menuMap;
        Menu menuWrapper = (Menu) map.getOrDefault(menu, null);
        if (menuWrapper == null) {
            menuWrapper = new MenuWrapperICS((Context) this.context, (SupportMenu) menu);
            map.put(menu, menuWrapper);
        }

        boolean result = ((ActionMode.Callback) this.callback).onPrepareActionMode(modeWrapper, menuWrapper);
        return result;
    }

    @Override
    public void onDestroyActionMode(androidx.appcompat.view.ActionMode actionMode) {
        // Also goes through findOrCreateActionMode, so a mode not seen before still gets a wrapper
        // here.
        ActionModeWrapper modeWrapper = findOrCreateActionMode(actionMode);
        ((ActionMode.Callback) this.callback).onDestroyActionMode(modeWrapper);
    }

    @Override
    public Object get() {
        // Provider role: every field must be a Provider, and get() is called on each in field
        // order before the dispatcher is built.
        AppSettings appSettings = (AppSettings) ((Provider) this.callback).get();
        ListenerRegistry registry = (ListenerRegistry) ((Provider) this.context).get();
        AccountRepository accountRepo = (AccountRepository) ((Provider) this.menuItems).get();
        EventBus bus = (EventBus) ((Provider) this.menuMap).get();

        return new ActionDispatcher(appSettings, registry, accountRepo, bus);
    }
}
