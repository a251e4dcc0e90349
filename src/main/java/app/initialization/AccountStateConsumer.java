/*
 * Receives the outcome of the account-state query that AccountStateVerificationPresenter starts,
 * and turns it into navigation, an on-screen message or an error on the attached
 * AccountStateVerificationFragment. The same class serves both callbacks of that subscription. The
 * instance built with kind 0 gets the ContractState result, and an instance of any other kind gets
 * the failure. Both paths read the presenter's view, project and event bus, and do nothing unless
 * the presenter is still attached.
 */
package app.initialization;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.functions.Consumer;

import project.AppSettings;

import account.ContractState;

import app.holders.AccountUnsetEvent;
import app.holders.CardUnsetEvent;

import app.navigation.ActionAccountStateVerificationFragmentToCardListFragment;
import app.navigation.ActionAccountStateVerificationFragmentToSelsaNiaFragment;

import app.ui2.PresenterBase;

import com.bratanix.android.bobapp.appinitialization.presentation.display.AccountStateVerificationFragment;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public final class AccountStateConsumer implements Consumer {

    /**
     * Selects the role of this instance: 0 means the value passed to accept is a ContractState,
     * and any other value means it is a Throwable.
     */
    public final int kind;
    public final AccountStateVerificationPresenter presenter;

    /**
     * The presenter is shared with the matching instance of the other kind; loadAccountState
     * creates both for each query.
     */
    public AccountStateConsumer(AccountStateVerificationPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // The cast depends on kind alone, so an instance wired to the wrong callback would throw
        // ClassCastException.
        switch (this.kind) {
            case 0:
                accept((ContractState) obj);
                break;
            default:
                accept((Throwable) obj);
                break;
        }
    }

    private void accept(ContractState contractState) {
        final AccountStateVerificationPresenter presenter = this.presenter;
        if(presenter.isAttached()) {
            // The switch keys on the enum's ordinal, so reordering or inserting ContractState
            // constants changes which branch each state takes.
            final int state = contractState.ordinal();
            final AppSettings project = presenter.project;
            final EventBus eventBus = presenter.eventBus;
            // Each state, by its position, either navigates on, shows a message or reports an error
            switch (state) {
                // The first two states navigate away and pass the project id held by the
                // fragment's own appSettings. When the fragment has no view yet, findNavController
                // cannot be called, so a coded error is shown instead.
                case 0: {
                    AccountStateVerificationFragment view = (AccountStateVerificationFragment) presenter.getView2();
                    if(view.getView() != null) {
                        NavController navController = Navigation.findNavController(view.getView());
                        navController.navigate(new ActionAccountStateVerificationFragmentToSelsaNiaFragment(view.appSettings.projectId));
                    } else {
                        view.showError("VIEW_NULL_BEFORE_NAVIGATION_TRIP_SEL");
                    }
                    break;
                }
                case 1: {
                    AccountStateVerificationFragment view2 = (AccountStateVerificationFragment) presenter.getView2();
                    if(view2.getView() != null) {
                        NavController navController = Navigation.findNavController(view2.getView());
                        navController.navigate(new ActionAccountStateVerificationFragmentToCardListFragment(view2.appSettings.projectId));
                    } else {
                        view2.showError("VIEW_NULL_BEFORE_NAVIGATION_CARD_SEL");
                    }
                    break;
                }
                // This state shows its message together with the action button, while the next
                // four show their message with the button hidden. In each of them the progress bar
                // and the content are removed (0 is View.VISIBLE, 8 is View.GONE).
                case 2: {
                    AccountStateVerificationFragment view = (AccountStateVerificationFragment) presenter.getView2();
                    view.messageText.setText(view.getString(2131951904));
                    view.messageText.setVisibility(0);
                    view.statusIcon.setVisibility(0);
                    view.actionButton.setVisibility(0);
                    view.progressBar.setVisibility(8);
                    view.contentLayout.setVisibility(8);
                    break;
                }
                case 3: {
                    AccountStateVerificationFragment view = (AccountStateVerificationFragment) presenter.getView2();
                    view.messageText.setText(2131951905);
                    view.messageText.setVisibility(0);
                    view.statusIcon.setVisibility(0);
                    view.progressBar.setVisibility(8);
                    view.contentLayout.setVisibility(8);
                    view.actionButton.setVisibility(8);
                    break;
                }
                case 4: {
                    AccountStateVerificationFragment view = (AccountStateVerificationFragment) presenter.getView2();
                    view.messageText.setText(2131951906);
                    view.messageText.setVisibility(0);
                    view.statusIcon.setVisibility(0);
                    view.progressBar.setVisibility(8);
                    view.contentLayout.setVisibility(8);
                    view.actionButton.setVisibility(8);
                    break;
                }
                case 5: {
                    AccountStateVerificationFragment view = (AccountStateVerificationFragment) presenter.getView2();
                    view.messageText.setText(2131951907);
                    view.messageText.setVisibility(0);
                    view.statusIcon.setVisibility(0);
                    view.progressBar.setVisibility(8);
                    view.contentLayout.setVisibility(8);
                    view.actionButton.setVisibility(8);
                    break;
                }
                case 6: {
                    AccountStateVerificationFragment view = (AccountStateVerificationFragment) presenter.getView2();
                    view.messageText.setText(2131951908);
                    view.messageText.setVisibility(0);
                    view.statusIcon.setVisibility(0);
                    view.progressBar.setVisibility(8);
                    view.contentLayout.setVisibility(8);
                    view.actionButton.setVisibility(8);
                    break;
                }
                // The last two states show an error code and post an event carrying the
                // presenter's project, so other subscribers of the bus can react. Ordinals above 8
                // fall to default and leave the screen as loadAccountState set it.
                case 7:
                    ((AccountStateVerificationFragment) presenter.getView2()).showError("ACCOUNT_UNSET");
                    eventBus.post(new AccountUnsetEvent(project));
                    break;
                case 8:
                    ((AccountStateVerificationFragment) presenter.getView2()).showError("CARD_UNSET");
                    eventBus.post(new CardUnsetEvent(project));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Failures are shown on the fragment. An InternalErrorException's message is shown as it is,
     * and any other Throwable gets an "UNEXP: " prefix: an IOException with message "timeout"
     * appears as "UNEXP: timeout", and one with no message appears as "UNEXP: null".
     */
    private void accept(Throwable th) {
        final PresenterBase presenterBase = this.presenter;
        // getClass() here only forces a NullPointerException if the presenter is null, before
        // isAttached is called.
        presenterBase.getClass();
        if(!presenterBase.isAttached()) {
            return;
        }
        if(th instanceof InternalErrorException) {
            ((AccountStateVerificationFragment) presenterBase.getView2()).showError(th.getMessage());
        } else {
            ((AccountStateVerificationFragment) presenterBase.getView2()).showError("UNEXP: " + th.getMessage());
        }
    }
}
