/*
 * Reacts to the result of fetching the OpenID discovery configuration. On success it stores the
 * configuration on the AuthApiClient and launches an authorization-code request from the
 * MainActivity that hosts the logon fragment. On failure it switches that fragment to a retry
 * screen for network errors, or shows FETCH_OPEN_ID_FAILED otherwise. Each UI step runs only while
 * the presenter is attached.
 */
package api;

import common.TargetHolder;

import logon.AccountLogonPresenter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.logon.presentation.display.AccountLogonFragment;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationException.GeneralErrors;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class AuthorizationRequestLauncher {
    public final AuthApiClient authState;
    public final TargetHolder callback;
    public final String clientId;

    public AuthorizationRequestLauncher(AuthApiClient authState, TargetHolder callback, String clientId) {
        this.authState = authState;
        this.callback = callback;
        this.clientId = clientId;
    }

    public final void onConfigurationFetched(AuthorizationServiceConfiguration configuration, AuthorizationException error) {
        AuthApiClient client = this.authState;
        // getClass() here just forces a NullPointerException if authState is null.
        client.getClass();
        // callback.target is itself a TargetHolder, and its target is the AccountLogonPresenter.
        TargetHolder holder = (TargetHolder) this.callback.target;
        // Both checks are needed: a null configuration without an error still falls through to the
        // FETCH_OPEN_ID_FAILED branch.
        if (error == null && configuration != null) {
            client.configuration = configuration;
            Uri redirectUri = Uri.parse("sampleapp://auth.example");
            // Response type code selects the authorization-code flow. The offline_access scope
            // asks for a refresh token, which the later silent refreshes through
            // performActionWithFreshTokens depend on. Prompt login asks the server to authenticate
            // the user again.
            AuthorizationRequest request = new AuthorizationRequest.Builder(configuration, this.clientId, "code", redirectUri)
                    .setPrompt("login")
                    .setScopes("openid", "profile", "bob", "contract", "offline_access")
                    .build();
            // The request carries a random state and nonce and a PKCE verifier with its S256
            // challenge; without a usable browser this throws ActivityNotFoundException.
            Intent managementIntent = client.config.getAuthorizationRequestIntent(request);
            AccountLogonPresenter presenter = (AccountLogonPresenter) holder.target;
            // If the presenter has detached, the request is dropped and nothing is shown.
            if (presenter.isAttached()) {
                AccountLogonFragment view = (AccountLogonFragment) presenter.getView2();
                if (view.getActivity() instanceof MainActivity) {
                    // The result comes back to the activity under request code 2.
                    view.getActivity().startActivityForResult(managementIntent, 2);
                    return;
                } else {
                    view.showError("Activity not MainActivity");
                    return;
                }
            }
            return;
        }
        Log.e("l", "failed to fetch configuration");
        if (error != null) {
            int networkErrorCode = GeneralErrors.NETWORK_ERROR.code;
            if (error.code == networkErrorCode) {
                AccountLogonPresenter retryPresenter = (AccountLogonPresenter) holder.target;
                if (retryPresenter.isAttached()) {
                    AccountLogonFragment fragment = (AccountLogonFragment) retryPresenter.getView2();
                    // 8 and 0 are View.GONE and View.VISIBLE: the content, message and footer are
                    // hidden and the retry view is shown.
                    fragment.contentView.setVisibility(8);
                    fragment.retryView.setVisibility(0);
                    fragment.titleView.setText(R.string.login_retry_title_internet);
                    fragment.messageView.setVisibility(8);
                    fragment.footerView.setVisibility(8);
                    return;
                }
                return;
            }
        }
        AccountLogonPresenter errorPresenter = (AccountLogonPresenter) holder.target;
        if (errorPresenter.isAttached()) {
            ((AccountLogonFragment) errorPresenter.getView2()).showError("FETCH_OPEN_ID_FAILED");
        }
    }
}
