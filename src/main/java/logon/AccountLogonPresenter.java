/*
 * Decides what the logon screen shows when it attaches, based on the fragment arguments and the
 * account's state. A login the user cancelled shows the retry view. An authorization result intent
 * is parsed into an AppAuth response and exception, which go to a TokenExchangeRunnable on a new
 * thread. A fresh logout shows the info view. Otherwise a token request starts, unless the account
 * is in state 4 with a live session, in which case only the footer shows.
 */
package logon;

import app.tasks.TaskRunnable;

import app.ui2.PresenterBase;

import account.AccountRepository;

import account.TokenExchangeRunnable;

import account.logon.AccountLogonFragmentArgs;

import common.TargetHolder;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bratanix.android.bobapp.logon.presentation.display.AccountLogonFragment;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountLogonPresenter extends PresenterBase {

    /**
     * Repository read for the account-state checks in attach and passed to both background
     * runnables.
     */
    public final AccountRepository authService;

    public AccountLogonPresenter(AccountRepository accountRepository) {
        this.authService = accountRepository;
    }

    @Override
    public final void attach(Object w) {

        AccountLogonFragment v = (AccountLogonFragment) w;
        super.attach(v);

        // Missing arguments mean not cancelled, no result intent and not just logged out, so
        // attach falls through to the account-state checks.
        boolean isLoginProcessUserCancelled = false;
        Fragment fragment = (AccountLogonFragment)getView2();
        Bundle arguments = fragment.getArguments();
        if (arguments != null)
            isLoginProcessUserCancelled = AccountLogonFragmentArgs.fromBundle(fragment.getArguments()).isLoginProcessUserCancelled();

        // fetch the authorization result intent from the fragment arguments
        fragment = (AccountLogonFragment)getView2();
        arguments = fragment.getArguments();
        Intent authorizationResultIntent = null;
        if(arguments != null)
            authorizationResultIntent = AccountLogonFragmentArgs.fromBundle(fragment.getArguments()).getAuthorizationResultIntent();


        // Cancellation wins over a result intent when both are present, because it is checked
        // first.
        if (isLoginProcessUserCancelled) {
            AccountLogonFragment cancelledFragment = (AccountLogonFragment) getView2();
            // Shows retryView and hides the content, message and footer, with the title set from a
            // string resource.
            cancelledFragment.contentView.setVisibility(8);
            cancelledFragment.retryView.setVisibility(0);
            cancelledFragment.titleView.setText(2131951909);
            cancelledFragment.messageView.setVisibility(8);
            cancelledFragment.footerView.setVisibility(8);
        }

        else if (authorizationResultIntent != null) {

            AuthorizationResponse response = null;
            // Either extra may be absent, leaving response or ex null, and the runnable receives
            // whichever were present. Malformed JSON in an extra is rethrown as
            // IllegalArgumentException, which fails attach.
            if(authorizationResultIntent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                try {
                    String jsonStringResponse = authorizationResultIntent.getStringExtra("net.openid.appauth.AuthorizationResponse");
                    response = AuthorizationResponse.jsonDeserialize(new JSONObject(jsonStringResponse));
                } catch (JSONException exp) {
                    throw new IllegalArgumentException("Intent contains malformed auth response", exp);
                }
            }

            int exceptionType = AuthorizationException.TYPE_GENERAL_ERROR;
            AuthorizationException ex = null;
            if (authorizationResultIntent.hasExtra("net.openid.appauth.AuthorizationException")) {
                String jsonStringResponse;
                try {

                    jsonStringResponse = authorizationResultIntent.getStringExtra("net.openid.appauth.AuthorizationException");
                    // Rejects a null or empty extra string before it is parsed.
                    Preconditions.checkNotEmpty(jsonStringResponse, "jsonStr cannot be null or empty");
                    ex = AuthorizationException.fromJson(new JSONObject(jsonStringResponse));

                } catch (JSONException exp) {
                    throw new IllegalArgumentException("Intent contains malformed exception data", exp);
                }
            }

            ((AccountLogonFragment) getView2()).showContent();
            TargetHolder callback = new TargetHolder(16, this);
            // getClass() throws NullPointerException here if the repository is null, before any
            // thread starts.
            authService.getClass();

            // The exchange runs on a plain new thread, taking the TargetHolder built around this
            // presenter along with the response and exception.
            new Thread(new TokenExchangeRunnable(authService, response, ex, callback, 0)).start();

        } else {

            AccountLogonFragment fragment2 = (AccountLogonFragment)this.getView2();
            arguments = ((Fragment)fragment2).getArguments();
            boolean justLoggedOut = false;
            if(arguments != null)
                justLoggedOut = AccountLogonFragmentArgs.fromBundle(fragment2.getArguments()).isUserJustLoggedOut();

            if(justLoggedOut) {
                AccountLogonFragment logonFragment = (AccountLogonFragment) this.getView2();
                logonFragment.contentView.setVisibility(8);
                logonFragment.retryView.setVisibility(8);
                logonFragment.messageView.setVisibility(8);
                logonFragment.footerView.setVisibility(8);
                logonFragment.infoView.setVisibility(0);

            } else {

                // A token request starts when the account state is anything but 4, or when it is 4
                // but authState marks the session expired. Only a state-4 account with a live
                // session shows the footer alone.
                if(!(authService.getAccount().state == 4)) {
                    this.startTokenRequest();
                } else {
                    if(authService.authState.sessionExpired) {
                        this.startTokenRequest();
                    } else {
                        AccountLogonFragment authorizedFragment = (AccountLogonFragment)this.getView2();

                        authorizedFragment.contentView.setVisibility(8);
                        authorizedFragment.retryView.setVisibility(8);
                        authorizedFragment.messageView.setVisibility(8);
                        authorizedFragment.footerView.setVisibility(0);
                        authorizedFragment.infoView.setVisibility(8);

                    }
                }
            }
        }
    }

    /**
     * Shows the content view, then starts a TaskRunnable for the repository on a new thread,
     * passing a TargetHolder built around this presenter.
     */
    public final void startTokenRequest() {

        ((AccountLogonFragment) getView2()).showContent();

        TargetHolder result = new TargetHolder(13, this);

        AccountRepository service = authService;
        // Fails with NullPointerException before any thread starts if the repository is null.
        service.getClass();
        new Thread(new TaskRunnable(6, service, result)).start();
    }
}
