/*
 * Requests initialization of the current project and turns the resulting EventBus events into
 * progress states, errors or navigation on the attached ProjectInitializationFragment. attach
 * registers the presenter on the bus before sending the request, so replies cannot be missed, and
 * detach unregisters it. Each request gets an id: status events are matched to the latest id,
 * while progress updates are matched to the project. Both handlers run on the main thread and act
 * only while a view is attached.
 */
package app.initialization;

import actions.ActionDispatcher;

import app.tasks.TaskRunnable;

import account.AccountRepository;

import project.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.ActionEvent;
import events.InitializationRequestStatusEvent;

import mapping.BookingTypeMapper;

import status.StatusNames;

import app.ui2.PresenterBase;

import com.bratanix.android.bobapp.appinitialization.presentation.display.ProjectInitializationFragment;

import org.greenrobot.eventbus.ThreadMode;

public final class ProjectInitializationPresenter extends PresenterBase {

    public final ActionDispatcher initializer;
    public final AccountRepository accountState;
    public final AppSettings project;
    public final EventBus eventBus;
    /**
     * Id of the most recent request; replies carrying any other id are ignored.
     */
    public String requestId;
    /**
     * Static, so all instances in the process share the counter and ids stay distinct across
     * presenters. For example, the third request overall gets "ProjectInitializationPresenter-3".
     */
    public static int requestCounter;

    public ProjectInitializationPresenter(
            ActionDispatcher initializer,
            AccountRepository accountState,
            AppSettings project,
            EventBus eventBus) {
        this.initializer = initializer;
        this.accountState = accountState;
        this.project = project;
        this.eventBus = eventBus;
    }

    @Override
    public final void attach(Object view) {
        super.attach((ProjectInitializationFragment) view);
        final EventBus eventBus = this.eventBus;
        // Registration is guarded because EventBus rejects registering the same subscriber twice,
        // which repeated attach calls would otherwise do.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        requestInitialization();
    }

    @Override
    public final void detach() {
        final EventBus eventBus = this.eventBus;
        // After unregistering, the handlers below receive nothing until the next attach.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        viewRef = null;
    }

    /**
     * Each call shows state 1, replaces requestId and starts a new thread that hands the id to the
     * dispatcher. A reply to an earlier call then no longer matches and is dropped.
     */
    public final void requestInitialization() {
        if(isAttached()) {
            ProjectInitializationFragment initView = (ProjectInitializationFragment) getView2();
            initView.showProjectState(1);
        }
        requestCounter++;
        requestId = ProjectInitializationPresenter.class.getSimpleName()
                + "-" +  requestCounter;
        final String currentRequestId = requestId;
        final ActionDispatcher initializer = this.initializer;
        // The request is sent from its own thread
        new Thread(new TaskRunnable(4, initializer, currentRequestId),
                ActionDispatcher.class.getSimpleName().concat("-requestProjectInitialization")).start();
    }

    /**
     * ThreadMode.MAIN delivers the event on the Android main thread, so the fragment can be
     * updated directly.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void initializationRequestStatusReceived(
            final InitializationRequestStatusEvent event) {
        if(isAttached() && event.requestId.equals(requestId)) {
            // Only outcomes whose ordinal is 1 or 2 go on to the status check; every other outcome
            // shows a generic error.
            switch(BookingTypeMapper.ordinal(event.outcome)) {
                case 1:
                case 2:
                    // Status ordinal 0 is reported as a request with no effect, 1 shows state 1, 2
                    // routes by session and account state, and 4 shows initialization error 1.
                    // Ordinal 3 and any other ordinal leave the screen unchanged.
                    switch(BookingTypeMapper.ordinal(event.initializationStatus)) {
                        case 0:
                            ((ProjectInitializationFragment) getView2()).showError(
                                    "Internal error while requesting the project's initialization: " +
                                            "The request for initialization didn't have effect");
                            break;
                        case 1:
                            ((ProjectInitializationFragment) getView2())
                                    .showProjectState(1);
                            break;
                        case 2:
                            // An expired sign-in session goes to logon whatever state the event
                            // carries.
                            if(accountState.authState.sessionExpired) {
                                ((ProjectInitializationFragment) getView2()).navigateToAccountLogon(project);
                            } else {
                                // An unset account (0) goes to logon, one with or without a card
                                // (1 to 3) goes on; anything else is shown as unknown.
                                switch (BookingTypeMapper.ordinal(event.timestamp.state)) {
                                    case 0:
                                        ((ProjectInitializationFragment) getView2())
                                                .navigateToAccountLogon(project);
                                        break;
                                    case 1:
                                    case 2:
                                    case 3:
                                        ((ProjectInitializationFragment) getView2())
                                                .navigateWithProject(project);
                                        break;
                                    default:
                                        ((ProjectInitializationFragment) getView2()).showError(
                                                "Account State unknown: ".concat(
                                                        String.valueOf(event.timestamp.state)));
                                }
                            }
                            break;
                        case 4:
                            ((ProjectInitializationFragment) getView2())
                                    .showInitializationError(1);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    ((ProjectInitializationFragment) getView2()).showError(
                            "Internal error while requesting the project's initialization");
            }
        }
    }

    /**
     * Progress updates are matched by project rather than by request id, so updates for this
     * project are handled whichever request caused them.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void initializationUpdateReceived(
            final ActionEvent event) {
        if(isAttached() && event.project.equals(project)) {
            // Ordinals 0, 4, 5 and 6 show project states 4, 2, 3 and 5. Ordinals 3 and 7 show
            // initialization errors 2 and 3. Ordinals 1 and 2 route by session and account state,
            // and ordinals above 7 are ignored.
            switch(BookingTypeMapper.ordinal(event.status)) {
                case 0:
                    ((ProjectInitializationFragment) getView2())
                            .showProjectState(4);
                    break;
                case 1:
                case 2:
                    // As in the status handler, an expired session sends the user to logon before
                    // the account state is checked. Account ordinal 0 also goes to logon, 1 to 3
                    // continue with the project, and any other value is shown as unknown.
                    if(accountState.authState.sessionExpired) {
                        ((ProjectInitializationFragment) getView2()).navigateToAccountLogon(project);
                    } else {
                        switch (BookingTypeMapper.ordinal(event.timestamp.state)) {
                            case 0:
                                ((ProjectInitializationFragment) getView2())
                                        .navigateToAccountLogon(project);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                ((ProjectInitializationFragment) getView2())
                                        .navigateWithProject(project);
                                break;
                            default:
                                ((ProjectInitializationFragment) getView2()).showError(
                                        "Account State unknown: ".concat(
                                                String.valueOf(event.timestamp.state)));
                        }
                    }
                    break;
                case 3:
                    ((ProjectInitializationFragment) getView2())
                            .showInitializationError(2);
                    break;
                case 4:
                    ((ProjectInitializationFragment) getView2())
                            .showProjectState(2);
                    break;
                case 5:
                    ((ProjectInitializationFragment) getView2())
                            .showProjectState(3);
                    break;
                case 6:
                    ((ProjectInitializationFragment) getView2())
                            .showProjectState(5);
                    break;
                case 7:
                    ((ProjectInitializationFragment) getView2())
                            .showInitializationError(3);
                    break;
                default:
                    break;
            }
        }
    }

}
