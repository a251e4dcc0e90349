/*
 * Holds the card repository, account repository, settings and EventBus given at construction, as
 * final fields read directly.
 */
package app.card;

import account.AccountRepository;
import project.AppSettings;
import org.greenrobot.eventbus.EventBus;

public final class CardServices {
    /**
     * Field names differ from their types: client is the CardRepository, store the
     * AccountRepository, cache the AppSettings and service the EventBus.
     */
    public final CardRepository client;
    public final AccountRepository store;
    public final AppSettings cache;
    public final EventBus service;

    public CardServices(CardRepository apiClient, AccountRepository accountStore, AppSettings settingsCache, EventBus eventBus) {
        this.client = apiClient;
        this.store = accountStore;
        this.cache = settingsCache;
        this.service = eventBus;
    }
}
