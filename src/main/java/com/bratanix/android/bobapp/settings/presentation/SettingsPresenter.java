/*
 * Registers on the event bus when a view attaches and unregisters before the view detaches. The
 * main thread mode runs logoutReceived on the main thread, where it calls the view. A status 2
 * event shows status message 1 and remembers the failure. Any other status logs out and navigates,
 * then resets that memory.
 */
package com.bratanix.android.bobapp.settings.presentation;

import account.AccountRepository;
import api.AuthApiClient;
import app.holders.LogoutEvent;
import app.ui2.PresenterBase;
import network.OnlineStatusManager;
import project.AppSettings;

import com.bratanix.android.bobapp.app.settings.SettingsView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of the settings tab; it hears the outcome of the logout while a view is attached.
 */
public final class SettingsPresenter extends PresenterBase<SettingsView> {
    public final OnlineStatusManager onlineStatusManager;
    public final AccountRepository accountRepository;
    public final AuthApiClient sessionHolder;
    public final EventBus eventBus;
    public final AppSettings project;
    /**
     * Set by a status 2 event and cleared by the next event with any other status.
     */
    public boolean serverLogoffFailed;

    public SettingsPresenter(OnlineStatusManager onlineStatusManager, AccountRepository accountRepository, AuthApiClient sessionHolder, EventBus eventBus, AppSettings project) {
        this.onlineStatusManager = onlineStatusManager;
        this.accountRepository = accountRepository;
        this.sessionHolder = sessionHolder;
        this.eventBus = eventBus;
        this.project = project;
    }

    @Override
    public void attach(SettingsView view) {
        super.attach(view);
        // The check keeps a repeated attach from registering twice, which EventBus would reject
        // with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void detach() {
        // Unregisters first, so no event arrives while the base class drops the view.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.detach();
    }

    /**
     * A failed server logoff is reported before the local logout, so the success notification is
     * shown only when the server was told.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutReceived(LogoutEvent event) {
        if (event.status == 2) {
            serverLogoffFailed = true;
            getView().showStatusMessage(1);
            return;
        }
        // For example, events 2 then 1 give showNotification false, while a single event 1 gives
        // true.
        boolean showNotification = !serverLogoffFailed;
        serverLogoffFailed = false;
        getView().logoutAndNavigate(project.projectId, showNotification);
    }
}
