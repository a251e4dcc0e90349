/*
 * Drives the account-state check screen. Attaching a fragment puts it in a loading layout and
 * starts one asynchronous AccountRepository query. The query's result or failure reaches a pair of
 * AccountStateConsumer instances on the Android main thread. The presenter shares its project and
 * event bus with those consumers, which read them when the result arrives.
 */
package app.initialization;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import app.selsania.view.AppEventHandler;

import project.AppSettings;

import account.AccountRepository;

import app.ui2.PresenterBase;

import com.bratanix.android.bobapp.appinitialization.presentation.display.AccountStateVerificationFragment;

import java.util.Objects;

public final class AccountStateVerificationPresenter extends PresenterBase {

    public final static int INITIAL_STATE = 0;

    public final AccountRepository accountState;
    public final AppSettings project;
    public final EventBus eventBus;

    public AccountStateVerificationPresenter(
            AccountRepository accountState,
            AppSettings activeProject,
            EventBus eventBus) {
        this.accountState = accountState;
        this.project = activeProject;
        this.eventBus = eventBus;
    }

    /**
     * Each attach starts a new query, so re-attaching repeats the check.
     */
    @Override
    public final void attach(Object view) {
        super.attach((AccountStateVerificationFragment) view);
        loadAccountState();
    }

    @Override
    public final void detach() {
        viewRef = null;
    }

    /**
     * The loading layout is set only when a view is attached, but the query starts either way. Its
     * result is acted on only if the presenter is attached when the result arrives.
     */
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
        // Throws NullPointerException right away if the repository is null, before the task is
        // built.
        accountState.getClass();
        // The repository query runs on the scheduler given to subscribeOn, and the result is
        // delivered on the second scheduler.
        AppEventHandler accountStateTask = new AppEventHandler(8, accountState);
        // Maybe.create runs the task only on subscription, which happens in the subscribe call
        // below.
        Maybe observableFromCallable = Maybe.create(accountStateTask);
        Scheduler ioScheduler = Schedulers.io();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        Maybe subscribeOn = observableFromCallable.subscribeOn(ioScheduler);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        if(scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // MaybeCallbackObserver hands a success value to the kind-0 consumer and an error to the
        // kind-1 consumer. Completion without a value runs the empty action, so nothing on screen
        // changes and the loading layout stays.
        subscribeOn.observeOn(scheduler)
                .subscribe(new MaybeCallbackObserver(
                        new AccountStateConsumer(this, 0),
                        new AccountStateConsumer(this, 1),
                        Functions.EMPTY_ACTION));
    }

}
