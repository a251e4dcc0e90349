package actions;

import settings.AppSettings;

import listeners.ListenerRegistry;

import account.AccountRepository;

import org.greenrobot.eventbus.EventBus;

import events.ActionEvent;

/**
 * Posts ActionEvents whose second argument selects the kind of action; the other two arguments are
 * the same settings and current account for every send.
 */
public final class ActionDispatcher {
    public final AppSettings connection;
    public final ListenerRegistry listeners;
    public final AccountRepository clock;
    public final EventBus bus;

    public ActionDispatcher(final AppSettings connection,
            final ListenerRegistry listeners, final AccountRepository clock,
            final EventBus bus) {
        this.connection = connection;
        this.listeners = listeners;
        this.clock = clock;
        this.bus = bus;

        // Registers itself at construction, so the registry holds this instance for as long as the
        // registry lives.
        listeners.listeners.add(this);
    }

    public void sendEventFive() {
        // The account is fetched at send time, so each event carries the account current when it
        // is posted.
        final var event = new ActionEvent(this.connection, 5, clock.getAccount());
        this.bus.post(event);
    }

    public void sendEventOne() {
        final var event = new ActionEvent(this.connection, 1, clock.getAccount());
        this.bus.post(event);
    }

    public void sendEventTwo() {
        final var event = new ActionEvent(this.connection, 2, clock.getAccount());
        this.bus.post(event);
    }

    /**
     * Код 1 отправляет событие 4, код 2 отправляет событие 8, остальные коды
     * игнорируются.
     */
    public void sendEventByCode(final int code) {
        final var account = this.clock;

        // Codes other than 1 and 2 post nothing and raise no error.
        switch (code) {
            case 1:
                this.bus.post(new ActionEvent(this.connection, 4, account.getAccount()));
                break;
            case 2:
                this.bus.post(new ActionEvent(this.connection, 8, account.getAccount()));
                break;

            default:
                break;
        }
    }

    public void sendEventSix() {
        final var event = new ActionEvent(this.connection, 6, clock.getAccount());
        this.bus.post(event);
    }
}
