/*
 * Serves two unrelated callbacks, and the meaning of value and source depends on which one is
 * used. As a Firebase component factory, kind 1 builds a LibraryVersion from the name in value and
 * a platform string chosen by the PlatformInfoExtractor in source. Any other kind runs another
 * Component's factory inside a trace section named by value. As an AppAuth token callback, value
 * is the AuthApiClient and source is the ZoneDao receiver: the response is saved to the session,
 * then names and the contract id are read from the token claims and reported.
 */
package api;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import data.ZoneDao;

import preferences.PreferencesStore;

import app.libraries.LibraryVersion;

import platform.PlatformInfoExtractor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Trace;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService.TokenResponseCallback;
import net.openid.appauth.TokenResponse;

public final class TokenResponseHandler implements TokenResponseCallback, ComponentFactory {
    public final int kind;
    public final Object value;
    public final Object source;

    public TokenResponseHandler(int kind, Object value, Object source) {
        this.kind = kind;
        this.value = value;
        this.source = source;
    }

    @Override
    public Object create(ComponentContainer container) {
        String platformValue;
        switch (this.kind) {
            case 1:
                Context context = (Context) container.get(Context.class);
                switch (((PlatformInfoExtractor) this.source).kind) {
                    case 0:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // Target SDK as a decimal string, for example 34 becomes "34"; the value
                        // is empty when no ApplicationInfo is available.
                        platformValue = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    case 1:
                        ApplicationInfo minSdkInfo = context.getApplicationInfo();
                        platformValue = minSdkInfo != null ? String.valueOf(minSdkInfo.minSdkVersion) : "";
                        break;
                    case 2:
                        PackageManager packageManager = context.getPackageManager();
                        // Checked in order, so a device reporting both television and watch
                        // features yields tv; none of the four gives an empty string.
                        if (packageManager.hasSystemFeature("android.hardware.type.television")) {
                            platformValue = "tv";
                        } else if (packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            platformValue = "watch";
                        } else if (packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            platformValue = "auto";
                        } else if (packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                            platformValue = "embedded";
                        } else {
                            platformValue = "";
                        }
                        break;
                    default:
                        // Any kind other than 0, 1 or 2 reports the installing package, with
                        // spaces and slashes turned into underscores, so a b/c becomes a_b_c; the
                        // value is empty when no installer is recorded.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            platformValue = installerPackageName.replace(' ', '_').replace('/', '_');
                        } else {
                            platformValue = "";
                        }
                        break;
                }
                return new LibraryVersion((String) this.value, platformValue);
            default:
                String sectionName = (String) this.value;
                Component registration = (Component) this.source;
                try {
                    // The finally keeps begin and end balanced on this thread even when the
                    // wrapped factory throws.
                    Trace.beginSection(sectionName);
                    return registration.getFactory().create(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException authException) {
        AuthApiClient client = (AuthApiClient) this.value;
        PreferencesStore session = client.session;
        AuthState authState = session.authState;
        // The new tokens or the error are recorded and persisted before any result is reported, so
        // later refreshes use them even when the steps below fail.
        authState.update(response, authException);
        session.save(authState);
        ZoneDao authCallReceiver = (ZoneDao) this.source;
        if (response != null) {
            session.sessionExpired = false;
            // The tokens are already saved at this point, but a missing configuration is still
            // reported as an error.
            if (client.configuration == null) {
                authCallReceiver.onError("INTERNAL_ERROR : no persisted Auth service config");
                return;
            }
            String token = response.accessToken;
            if (token == null) {
                authCallReceiver.onError("IDENTITY_SERVER_ERROR : access token is null");
                return;
            }
            try {
                // The ID token is preferred when present; otherwise the claims are read from the
                // access token, which must then also be a JWT.
                String idToken = response.idToken;
                if (idToken != null) {
                    token = idToken;
                }
                JWT jwt = new JWT(token);
                // contract_id wins over contractId: a token that has only contractId = C1 yields
                // C1.
                String contractId = jwt.getClaim("contract_id").asString() != null ? jwt.getClaim("contract_id").asString() : jwt.getClaim("contractId").asString();
                String givenName = jwt.getClaim("given_name").asString();
                String familyName = jwt.getClaim("family_name").asString();
                if (contractId == null || givenName == null || familyName == null) {
                    authCallReceiver.onError("TOKEN_PARSING_ERROR: required information could not be extracted from token");
                } else {
                    // contractId fills two parameters of the callback.
                    authCallReceiver.onUserDataReceived(givenName, familyName, contractId, contractId);
                }
            } catch (DecodeException e) {
                // Thrown when the chosen token is not a decodable JWT.
                authCallReceiver.onError("DECODE_TOKEN_ERROR: " + e.getMessage());
            }
        } else {
            // Reached when there is no response; the message comes from the AppAuth exception.
            authCallReceiver.onError("While performing token request: " + authException.getMessage());
        }
    }
}
