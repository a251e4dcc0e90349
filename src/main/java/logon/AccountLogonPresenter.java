package logon;

import app.tasks.TaskRunnable;

import F4.h_2;

import app.ui2.PresenterBase;

import account.AccountRepository;

import account.TokenExchangeRunnable;

import account.logon.AccountLogonFragmentArgs;

import app.libraries.TypedDelegate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.b_2;

import androidx.fragment.app.Fragment;

import com.bratanix.android.bobapp.logon.presentation.display.AccountLogonFragment;

import java.util.Set;

import net.openid.appauth.AuthorizationException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountLogonPresenter extends PresenterBase {

    public final AccountRepository authService;

    public AccountLogonPresenter(AccountRepository accountRepository) {
        this.authService = accountRepository;
    }

    @Override
    public final void attach(Object w) {

        AccountLogonFragment v = (AccountLogonFragment) w;
        super.attach(v);

        // Without fragment arguments every flag stays false and the intent stays null.
        boolean isLoginProcessUserCancelled = false;
        Fragment fragment = (AccountLogonFragment)getView2();
        Bundle arguments = ((Fragment) fragment).getArguments();
        if (arguments != null)
            isLoginProcessUserCancelled = AccountLogonFragmentArgs.fromBundle(fragment.getArguments()).isLoginProcessUserCancelled();

        // fetch the authorization result intent from the fragment arguments
        fragment = (AccountLogonFragment)getView2();
        arguments = ((Fragment)fragment).getArguments();
        Intent authorizationResultIntent = null;
        if(arguments != null)
            authorizationResultIntent = AccountLogonFragmentArgs.fromBundle(fragment.getArguments()).getAuthorizationResultIntent();


        // Order matters: user cancellation wins over a pending authorization result, which wins
        // over the logged-out and account checks.
        if (isLoginProcessUserCancelled) {
            AccountLogonFragment cancelledFragment = (AccountLogonFragment) getView2();
            cancelledFragment.contentView.setVisibility(8);
            cancelledFragment.retryView.setVisibility(0);
            cancelledFragment.statusTextView.setText(2131951909);
            cancelledFragment.messageView.setVisibility(8);
            cancelledFragment.footerView.setVisibility(8);
        }

        else if (authorizationResultIntent != null) {

            Set responseParams = h_2.n;
            h_2 response = null;
            // Either extra may be missing, so response or ex can be null when passed to the token
            // exchange.
            if(authorizationResultIntent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                try {
                    String jsonStringResponse = authorizationResultIntent.getStringExtra("net.openid.appauth.AuthorizationResponse");
                    response = h_2.G0(new JSONObject(jsonStringResponse));
                } catch (JSONException exp) {
                    // A malformed extra throws out of attach instead of starting the exchange.
                    throw new IllegalArgumentException("Intent contains malformed auth response", exp);
                }
            }

            int exceptionType = AuthorizationException.f;
            AuthorizationException ex = null;
            if (authorizationResultIntent.hasExtra("net.openid.appauth.AuthorizationException")) {
                String jsonStringResponse;
                try {

                    jsonStringResponse = authorizationResultIntent.getStringExtra("net.openid.appauth.AuthorizationException");
                    // Checks that the exception extra is neither null nor empty before it is
                    // parsed.
                    b_2.j(jsonStringResponse, "jsonStr cannot be null or empty");
                    ex = AuthorizationException.e(new JSONObject(jsonStringResponse));

                } catch (JSONException exp) {
                    throw new IllegalArgumentException("Intent contains malformed exception data", exp);
                }
            }

            ((AccountLogonFragment) getView2()).showContent();
            TypedDelegate callback = new TypedDelegate(16, this);
            authService.getClass();

            // The token exchange runs on a background thread and reports through the callback.
            new Thread(new TokenExchangeRunnable(authService, response, ex, callback, 0)).start();

        } else {

            AccountLogonFragment fragment2 = (AccountLogonFragment)this.getView2();
            arguments = ((Fragment)fragment2).getArguments();
            boolean justLoggedOut = false;
            if(arguments != null)
                justLoggedOut = AccountLogonFragmentArgs.fromBundle(fragment2.getArguments()).isUserJustLoggedOut();

            if(justLoggedOut) {
                AccountLogonFragment logonFragment = (AccountLogonFragment)(AccountLogonFragment) this.getView2();
                logonFragment.contentView.setVisibility(8);
                logonFragment.retryView.setVisibility(8);
                logonFragment.messageView.setVisibility(8);
                logonFragment.footerView.setVisibility(8);
                logonFragment.infoView.setVisibility(0);

            } else {

                // Only an account with status 4 that is also authorized skips the token request
                // and shows the footer.
                if(!(authService.getAccount().status == 4)) {
                    this.startTokenRequest();
                } else {
                    if(!authService.authState.authorized) {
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

    public final void startTokenRequest() {

        ((AccountLogonFragment) getView2()).showContent();

        D.h_2 result = new D.h_2(13, this);

        AccountRepository service = authService;
        service.getClass();
        // The token request runs on a background thread; the result object receives its outcome.
        new Thread(new TaskRunnable(6, service, result)).start();
    }
}
