/*
 * Turns lifecycle and error callbacks into ActionEvent posts on the event bus. Each event carries
 * the stored settings, a numeric code and the account the repository returns at the moment of the
 * call. The constructor adds the dispatcher to the registry's listener list, so the registry holds
 * a reference to it from construction on.
 */
package actions;

import project.AppSettings;

import registry.ListenerRegistry;

import account.AccountRepository;

import org.greenrobot.eventbus.EventBus;

import events.ActionEvent;

public final class ActionDispatcher {
    public final AppSettings settings;
    public final ListenerRegistry initializer;
    public final AccountRepository accountRepository;
    public final EventBus eventBus;

    public ActionDispatcher(final AppSettings connection,
            final ListenerRegistry listeners, final AccountRepository clock,
            final EventBus bus) {
        this.settings = connection;
        this.initializer = listeners;
        this.accountRepository = clock;
        this.eventBus = bus;

        // This runs after every field is assigned, so anything that reaches this object through
        // the registry sees no unset field.
        listeners.listeners.add(this);
    }

    public void onStopsReload() {
        // The account is fetched on each call, not cached, so each event carries the repository's
        // current account.
        final var event = new ActionEvent(this.settings, 5, accountRepository.getAccount());
        this.eventBus.post(event);
    }

    public void onStart() {
        final var event = new ActionEvent(this.settings, 1, accountRepository.getAccount());
        this.eventBus.post(event);
    }

    public void onReady() {
        final var event = new ActionEvent(this.settings, 2, accountRepository.getAccount());
        this.eventBus.post(event);
    }

    /**
     * Code 1 posts event 4, code 2 posts event 8; other codes are ignored.
     */
    public void onError(final int code) {
        // Only the repository is aliased here; getAccount is still called inside the chosen case,
        // so an ignored code never touches the repository.
        final var account = this.accountRepository;

        switch (code) {
            case 1:
                this.eventBus.post(new ActionEvent(this.settings, 4, account.getAccount()));
                break;
            case 2:
                this.eventBus.post(new ActionEvent(this.settings, 8, account.getAccount()));
                break;

            default:
                break;
        }
    }

    public void onZonesReload() {
        final var event = new ActionEvent(this.settings, 6, accountRepository.getAccount());
        this.eventBus.post(event);
    }
}
