package api;

import oauth.AuthorizationRequest;
import oauth.AuthorizationService;
import oauth.AuthorizationServiceConfiguration;
import oauth.CodeVerifierUtil;
import oauth.GeneralErrors;

import app.libraries.TypedDelegate;

import app.security.AppSignature;

import browser.ServerConfigDao;

import data.ZoneDao;

import common.TargetHolder;

import compat.BinderBundles;

import customtabs.CustomTabsCallbackBinder;
import customtabs.CustomTabsClient;

import browserservice.CustomTabsServiceProxy;
import browserservice.ICustomTabsService;

import logging.AuthLogger;

import util.ResponseMapper;

import logon.AccountLogonPresenter;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.media.session.b_2;
import android.util.Base64;
import android.util.Log;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.logon.presentation.display.AccountLogonFragment;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationManagementActivity;

/**
 * Turns a fetched OpenID configuration into a PKCE authorization request and opens it in a browser
 * through the AppAuth management activity, or shows an error on the logon screen.
 */
public final class AuthorizationRequestLauncher {
    public final AuthApiClient authState;
    public final TypedDelegate callback;
    public final String clientId;

    public AuthorizationRequestLauncher(AuthApiClient authState, TypedDelegate callback, String clientId) {
        this.authState = authState;
        this.callback = callback;
        this.clientId = clientId;
    }

    public final void onConfigurationFetched(AuthorizationServiceConfiguration configuration, AuthorizationException error) {
        AuthApiClient client = this.authState;
        client.getClass();
        TargetHolder holder = (TargetHolder) this.callback.target;
        if (error == null && configuration != null) {
            client.configuration = configuration;
            Uri redirectUri = Uri.parse("sampleapp://auth.example");
            HashMap extraParameters = new HashMap();
            String requestClientId = this.clientId;
            b_2.j(requestClientId, "client ID cannot be null or empty");
            b_2.j("code", "expected response type cannot be null or empty");
            b_2.k(redirectUri, "redirect URI cannot be null or empty");
            SecureRandom stateRandom = new SecureRandom();
            byte[] stateBytes = new byte[16];
            stateRandom.nextBytes(stateBytes);
            // Flag 11 is NO_PADDING, NO_WRAP and URL_SAFE, so the value can go into a URL query as
            // is; 16 random bytes give 22 characters.
            String state = Base64.encodeToString(stateBytes, 11);
            if (state != null) {
                b_2.j(state, "state cannot be empty if defined");
            }
            SecureRandom nonceRandom = new SecureRandom();
            byte[] nonceBytes = new byte[16];
            nonceRandom.nextBytes(nonceBytes);
            String nonce = Base64.encodeToString(nonceBytes, 11);
            if (nonce != null) {
                b_2.j(nonce, "nonce cannot be empty if defined");
            }
            Pattern verifierPattern = CodeVerifierUtil.a;
            SecureRandom verifierRandom = new SecureRandom();
            byte[] verifierBytes = new byte[64];
            verifierRandom.nextBytes(verifierBytes);
            // 64 random bytes encode to 86 characters, within the PKCE verifier length range of 43
            // to 128.
            String codeVerifier = Base64.encodeToString(verifierBytes, 11);
            String codeChallenge;
            String challengeMethod;
            if (codeVerifier != null) {
                CodeVerifierUtil.a(codeVerifier);
                try {
                    MessageDigest instance = MessageDigest.getInstance("SHA-256");
                    // The challenge is the SHA-256 of the verifier's ASCII bytes, base64url
                    // without padding; without SHA-256 the verifier itself is sent.
                    instance.update(codeVerifier.getBytes("ISO_8859_1"));
                    codeChallenge = Base64.encodeToString(instance.digest(), 11);
                } catch (NoSuchAlgorithmException e) {
                    AuthLogger.getInstance().log(5, null, "SHA-256 is not supported on this device! Using plain challenge", new Object[]{e});
                    codeChallenge = codeVerifier;
                } catch (UnsupportedEncodingException e2) {
                    AuthLogger.getInstance().log(6, null, "ISO-8859-1 encoding not supported on this device!", new Object[]{e2});
                    throw new IllegalStateException("ISO-8859-1 encoding not supported", e2);
                }
                // The method must match how the challenge was made: S256 only if SHA-256 exists,
                // else plain.
                challengeMethod = "plain";
                try {
                    MessageDigest.getInstance("SHA-256");
                    challengeMethod = "S256";
                } catch (NoSuchAlgorithmException e3) {
                    // without SHA-256 the plain method is kept
                }
            } else {
                codeVerifier = null;
                codeChallenge = null;
                challengeMethod = null;
            }
            b_2.j("login", "prompt must be null or non-empty");
            String scope = b_2.C(Arrays.asList(new String[]{"openid", "profile", "bob", "contract", "offline_access"}));
            AuthorizationRequest request = new AuthorizationRequest(configuration, requestClientId, "code", redirectUri, null, null, "login", null, scope, state, nonce, codeVerifier, codeChallenge, challengeMethod, null, null, null, Collections.unmodifiableMap(new HashMap(extraParameters)));
            AuthorizationService service = client.config;
            ServerConfigDao connection = service.c;
            CountDownLatch latch = (CountDownLatch) connection.connectionLatch;
            try {
                // Waits at most one second for the custom tabs service to connect; on timeout the
                // request goes on without a session.
                latch.await(1L, TimeUnit.SECONDS);
            } catch (InterruptedException interrupted) {
                AuthLogger.getInstance().log(4, null, "Interrupted while waiting for browser connection", new Object[0]);
                latch.countDown();
            }
            CustomTabsClient tabsClient = (CustomTabsClient) ((AtomicReference) connection.clientRef).get();
            ZoneDao session;
            if (tabsClient != null) {
                CustomTabsCallbackBinder tabsCallback = new CustomTabsCallbackBinder();
                tabsCallback.attachInterface(tabsCallback, "android.support.customtabs.ICustomTabsCallback");
                new Handler(Looper.getMainLooper());
                ICustomTabsService tabsService = tabsClient.a;
                try {
                    // A custom tabs session is used only if the service accepts the new session;
                    // failure falls back to a plain intent.
                    session = ((CustomTabsServiceProxy) tabsService).newSession(tabsCallback) ? new ZoneDao(tabsService, tabsCallback, tabsClient.b) : null;
                } catch (RemoteException remoteException) {
                    session = null;
                }
                if (session == null) {
                    AuthLogger.getInstance().log(5, null, "Failed to create custom tabs session through custom tabs client", new Object[0]);
                    session = null;
                }
            } else {
                session = null;
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            if (session != null) {
                intent.setPackage(((ComponentName) session.second).getPackageName());
                CustomTabsCallbackBinder sessionCallback = (CustomTabsCallbackBinder) session.first;
                Bundle bundle = new Bundle();
                BinderBundles.putBinder(bundle, "android.support.customtabs.extra.SESSION", sessionCallback);
                intent.putExtras(bundle);
            }
            // A session extra is always present, null if no session, so the browser treats the
            // intent as a custom tab.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle emptySessionBundle = new Bundle();
                BinderBundles.putBinder(emptySessionBundle, "android.support.customtabs.extra.SESSION", null);
                intent.putExtras(emptySessionBundle);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            intent.putExtras(new Bundle());
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            AppSignature browserDescriptor = service.d;
            // Without a chosen browser no intent can be addressed, so ActivityNotFoundException is
            // thrown below.
            if (browserDescriptor != null) {
                Uri.Builder uriBuilder = request.a.a.buildUpon();
                uriBuilder.appendQueryParameter("redirect_uri", request.h.toString()).appendQueryParameter("client_id", request.b).appendQueryParameter("response_type", request.g);
                ResponseMapper.appendQueryParameterIfNotNull(uriBuilder, "display", request.c);
                ResponseMapper.appendQueryParameterIfNotNull(uriBuilder, "login_hint", request.d);
                ResponseMapper.appendQueryParameterIfNotNull(uriBuilder, "prompt", request.e);
                ResponseMapper.appendQueryParameterIfNotNull(uriBuilder, "ui_locales", request.f);
                ResponseMapper.appendQueryParameterIfNotNull(uriBuilder, "state", request.j);
                ResponseMapper.appendQueryParameterIfNotNull(uriBuilder, "nonce", request.k);
                ResponseMapper.appendQueryParameterIfNotNull(uriBuilder, "scope", request.i);
                ResponseMapper.appendQueryParameterIfNotNull(uriBuilder, "response_mode", request.o);
                if (request.l != null) {
                    uriBuilder.appendQueryParameter("code_challenge", request.m_2).appendQueryParameter("code_challenge_method", request.n);
                }
                ResponseMapper.appendQueryParameterIfNotNull(uriBuilder, "claims", request.p);
                ResponseMapper.appendQueryParameterIfNotNull(uriBuilder, "claims_locales", request.q);
                for (Map.Entry entry : (Set<Map.Entry>) request.r.entrySet()) {
                    uriBuilder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                }
                Uri authUri = uriBuilder.build();
                Boolean useCustomTab = browserDescriptor.useCustomTab;
                // When the browser does not take custom tabs, a fresh VIEW intent drops the custom
                // tab extras.
                if (!useCustomTab.booleanValue()) {
                    intent = new Intent("android.intent.action.VIEW");
                }
                intent.setPackage(browserDescriptor.packageName);
                intent.setData(authUri);
                AuthLogger.debug("Using %s as browser for auth, custom tab = %s", intent.getPackage(), useCustomTab.toString());
                Context context = service.a;
                int managementValue = AuthorizationManagementActivity.f;
                Intent managementIntent = new Intent(context, AuthorizationManagementActivity.class);
                managementIntent.putExtra("authIntent", intent);
                managementIntent.putExtra("authRequest", request.a());
                managementIntent.putExtra("authRequestType", "authorization");
                managementIntent.putExtra("completeIntent", (Parcelable) null);
                managementIntent.putExtra("cancelIntent", (Parcelable) null);
                AccountLogonPresenter presenter = (AccountLogonPresenter) holder.target;
                if (presenter.isAttached()) {
                    AccountLogonFragment view = (AccountLogonFragment) presenter.getView2();
                    if (view.getActivity() instanceof MainActivity) {
                        // Request code 2 identifies this result in MainActivity; nothing starts if
                        // the presenter is detached.
                        view.getActivity().startActivityForResult(managementIntent, 2);
                        return;
                    } else {
                        view.showError("Activity not MainActivity");
                        return;
                    }
                }
                return;
            }
            throw new ActivityNotFoundException();
        }
        Log.e("l", "failed to fetch configuration");
        if (error != null) {
            int networkErrorCode = GeneralErrors.d.b;
            // A network error shows the retry view instead of the generic error.
            if (error.b == networkErrorCode) {
                AccountLogonPresenter retryPresenter = (AccountLogonPresenter) holder.target;
                if (retryPresenter.isAttached()) {
                    AccountLogonFragment fragment = (AccountLogonFragment) retryPresenter.getView2();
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
