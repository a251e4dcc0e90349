package app.initialization;

import callbacks.RetryFunction;

import M4.e_2;

import app.selsania.view.AppEventHandler;

import projects.AppSettings;

import Q3.g;

import Y3.j_2;

import account.AccountRepository;

import app.ui2.PresenterBase;

import com.bratanix.android.bobapp.appinitialization.presentation.display.AccountStateVerificationFragment;

import java.util.Objects;

public final class AccountStateVerificationPresenter extends PresenterBase {

    /**
     * Kept as a constant; the code shown never reads it.
     */
    public final static int INITIAL_STATE = 0;

    public final AccountRepository accountState;
    public final AppSettings project;
    public final e_2 eventBus;

    public AccountStateVerificationPresenter(
            AccountRepository accountState,
            AppSettings activeProject,
            e_2 eventBus) {
        this.accountState = accountState;
        this.project = activeProject;
        this.eventBus = eventBus;
    }

    @Override
    public final void attach(Object view) {
        super.attach((AccountStateVerificationFragment) view);
        // Attaching always starts a new load, so each reattach queries the account state again.
        loadAccountState();
    }

    @Override
    public final void detach() {
        // Only the view reference is cleared; a load still running keeps going and its result is
        // dropped by the attachment check.
        viewRef = null;
    }

    public final void loadAccountState() {
        if(isAttached()) {
            // Show only the loading indicator
            AccountStateVerificationFragment fragment = (AccountStateVerificationFragment) getView2();
            fragment.messageText.setVisibility(8);
            fragment.statusIcon.setVisibility(8);
            fragment.progressBar.setVisibility(0);
            fragment.contentLayout.setVisibility(8);
            fragment.actionButton.setVisibility(8);
        }
        AccountRepository accountState = this.accountState;
        accountState.getClass();
        // The repository query runs on the scheduler given to subscribeOn, and the result is
        // delivered on the second scheduler. RetryFunction is built with 10.
        AppEventHandler accountStateTask = new AppEventHandler(8, accountState);
        X3.c_2 observableFromCallable = new X3.c_2(accountStateTask);
        j_2 ioScheduler = c4.e_2.b;
        // Both schedulers are checked for null before use, so a missing scheduler fails here and
        // not while subscribing.
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        L0.a_2 subscribeOn = new X3.j_2(observableFromCallable, ioScheduler);
        g scheduler = P3.b_2.a;
        if(scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        subscribeOn.b0(scheduler)
                .v0(new W3.a_2(
                        new AccountStateConsumer(this, 0),
                        new AccountStateConsumer(this, 1),
                        new RetryFunction(10)));
    }

}
