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

import java.text.SimpleDateFormat;

/**
 * Multipurpose holder: its four untyped fields are cast differently depending on which constructor
 * built it, so callers must use only the methods matching that constructor.
 */
public final class ActionModeAdapter implements Provider {
    public final Object callback;
    public final Object context;
    public final Object menuItems;
    public final Object menuMap;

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

    /**
     * Note argument order: context and callback are swapped relative to field order.
     */
    public ActionModeAdapter(Zone context, OpenHelperConfig callback, PassengerItem menuItems, SimpleDateFormat menuMap) {
        this.callback = callback;
        this.context = context;
        this.menuItems = menuItems;
        this.menuMap = menuMap;
    }

    /**
     * Provider form: each field is a provider, and the four are resolved in field order on every
     * call, giving a new dispatcher each time.
     */
    @Override
    public Object get() {
        AppSettings appSettings = (AppSettings) ((Provider) this.callback).get();
        ListenerRegistry registry = (ListenerRegistry) ((Provider) this.context).get();
        AccountRepository accountRepo = (AccountRepository) ((Provider) this.menuItems).get();
        EventBus bus = (EventBus) ((Provider) this.menuMap).get();

        return new ActionDispatcher(appSettings, registry, accountRepo, bus);
    }
}
