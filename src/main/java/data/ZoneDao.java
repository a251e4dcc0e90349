/*
 * Holds a kind and either two result slots or an account repository plus a callback holder. On
 * received user data, it starts a thread that updates the account. Then, if the logon presenter
 * still has its view, it clears the pending authorization result and navigates to the project list
 * with the project id. On an error, it shows the message instead.
 */
package data;

import account.AccountRepository;
import account.AccountUpdateRunnable;

import android.os.Bundle;

import androidx.navigation.Navigation;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.logon.presentation.display.AccountLogonFragment;

import common.TargetHolder;

import logon.AccountLogonPresenter;

/**
 * Receives the outcome of a sign-in step. Kind 5 holds the access token (first) or the failure
 * (second) of a token request; kind 17 takes the user data of a finished sign-in or its error to
 * the account and the logon screen.
 */
public final class ZoneDao {
    public final int kind;
    public Object first;
    public Object second;
    public final AccountRepository repository;
    public final TargetHolder callback;

    /**
     * The flag is ignored and repository and callback stay null; the two callback methods need the
     * other constructor because they read callback.target.
     */
    public ZoneDao(int kind, boolean flag) {
        this.kind = kind;
        this.repository = null;
        this.callback = null;
    }

    public ZoneDao(int kind, AccountRepository repository, TargetHolder callback) {
        this.kind = kind;
        this.repository = repository;
        this.callback = callback;
    }

    public final void onUserDataReceived(String firstName, String lastName, String accountId, String accountNumber) {
        // The account update runs on its own thread and is not awaited, so navigation can happen
        // before it finishes.
        new Thread(new AccountUpdateRunnable(this, firstName, lastName, accountId, accountNumber)).start();
        AccountLogonPresenter presenter = (AccountLogonPresenter) this.callback.target;
        // If the presenter's view is gone, the screen is left alone, though the update thread has
        // already started.
        if (presenter.isAttached()) {
            AccountLogonFragment fragment = (AccountLogonFragment) presenter.getView2();
            fragment.clearAuthorizationResult();
            // Without a view no NavController can be found, so an error with no message is shown
            // instead.
            if (fragment.getView() != null) {
                String projectId = fragment.appSettings.projectId;
                // A missing project id throws rather than navigating with a null argument.
                if (projectId == null) {
                    throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
                }
                Bundle bundle = new Bundle();
                bundle.putString("projectId", projectId);
                Navigation.findNavController(fragment.getView()).navigate(R.id.action_accountLogonFragment_to_accountListProjectsFragment, bundle, null);
                return;
            }
            fragment.showError(null);
        }
    }

    public final void onError(String message) {
        AccountLogonPresenter presenter = (AccountLogonPresenter) this.callback.target;
        // Same detached-view check as on success; here the path always ends in showing the
        // message.
        if (presenter.isAttached()) {
            AccountLogonFragment fragment = (AccountLogonFragment) presenter.getView2();
            fragment.clearAuthorizationResult();
            fragment.showError(message);
        }
    }
}
