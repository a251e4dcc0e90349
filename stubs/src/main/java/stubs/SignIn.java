// Stand-in for the OpenID Connect sign-in service of the app's server, which can't be had. Written from the app's
// callers (AppAuth requests in api/AuthorizationRequestLauncher, api/AuthTask, account/TokenExchangeRunnable; claims
// read in api/TokenResponseHandler): discovery, an authorization endpoint that signs in the one test user without a
// form, a token endpoint (authorization code with PKCE, refresh token) and the access tokens BackendServer checks.
package stubs;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Imitates an OpenID Connect provider in memory. authorize checks the client and redirect URI,
 * then either stores a one-minute authorization code with its PKCE challenge, nonce and scope, or
 * puts an error into the redirect, and appends state when one was sent. token redeems such a code
 * once (checking expiry, redirect URI and verifier) into a new Grant with its own refresh token,
 * or looks a Grant up by its refresh token. Either way it issues a fresh access token and an ID
 * token signed with HMAC-SHA256 under a random key made in the constructor. access looks access
 * tokens up for the backend, and revoke marks a Grant revoked and drops its access tokens, so
 * later refreshes with it fail.
 */
final class SignIn {
    /** The app's redirect URI (api/AuthorizationRequestLauncher), the only one registered for the client. */
    static final String REDIRECT_URI = "sampleapp://auth.example";
    static final List<String> SCOPES = List.of("openid", "profile", "bob", "contract", "offline_access");
    private static final long CODE_MILLIS = 60_000;

    /** An OAuth error: the status and the error code of RFC 6749. */
    static final class OAuthError extends RuntimeException {
        final int status;
        final String error;

        OAuthError(int status, String error, String description) {
            super(description);
            this.status = status;
            this.error = error;
        }
    }

    private record Code(String challenge, String method, String nonce, String scope, long expiresAt) {
    }

    /** One sign-in of the test user on one device; its id is the device the card statuses refer to. */
    static final class Grant {
        final String id = UUID.randomUUID().toString();
        String refreshToken, scope;
        boolean revoked;
    }

    record Access(Grant grant, long expiresAt) {
    }

    private final Network network;
    private final String issuer;
    private final long tokenSeconds;
    private final SecureRandom random = new SecureRandom();
    private final byte[] key = new byte[32];
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Access> accessTokens = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();

    SignIn(Network network, String issuer, long tokenSeconds) {
        this.network = network;
        this.issuer = issuer;
        this.tokenSeconds = tokenSeconds;
        random.nextBytes(key);
    }

    String discoveryUrl() {
        return issuer + "/.well-known/openid-configuration";
    }

    Map<String, Object> discovery() {
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("issuer", issuer);
        doc.put("authorization_endpoint", issuer + "/authorize");
        doc.put("token_endpoint", issuer + "/token");
        doc.put("jwks_uri", issuer + "/jwks");
        doc.put("response_types_supported", List.of("code"));
        doc.put("subject_types_supported", List.of("public"));
        doc.put("id_token_signing_alg_values_supported", List.of("HS256"));
        doc.put("scopes_supported", SCOPES);
        doc.put("grant_types_supported", List.of("authorization_code", "refresh_token"));
        doc.put("code_challenge_methods_supported", List.of("S256", "plain"));
        doc.put("token_endpoint_auth_methods_supported", List.of("none"));
        doc.put("claims_supported", List.of("sub", "contract_id", "given_name", "family_name"));
        return doc;
    }

    /** Signs in the test user and returns where to redirect; an unknown client or redirect URI is not redirected to. */
    String authorize(Map<String, String> query) {
        if (!network.clientId.equals(query.get("client_id"))) {
            throw new OAuthError(400, "invalid_client", "unknown client_id");
        }
        if (!REDIRECT_URI.equals(query.get("redirect_uri"))) {
            throw new OAuthError(400, "invalid_request", "redirect_uri is not registered for this client");
        }
        String method = query.getOrDefault("code_challenge_method", "plain"), challenge = query.get("code_challenge");
        String scope = query.getOrDefault("scope", ""), result;
        if (!"code".equals(query.get("response_type"))) {
            result = "error=unsupported_response_type";
        } else if (!Arrays.asList(scope.split(" ")).contains("openid")) {
            result = "error=invalid_scope";
        } else if (challenge == null || !(method.equals("S256") || method.equals("plain"))) {
            result = "error=invalid_request";
        } else {
            String code = secret();
            codes.put(code, new Code(challenge, method, query.get("nonce"), scope, System.currentTimeMillis() + CODE_MILLIS));
            result = "code=" + BackendServer.encode(code);
        }
        String state = query.get("state");
        return REDIRECT_URI + "?" + result + (state == null ? "" : "&state=" + BackendServer.encode(state));
    }

    Map<String, Object> token(Map<String, String> form) {
        if (!network.clientId.equals(form.get("client_id"))) {
            throw new OAuthError(401, "invalid_client", "unknown client_id");
        }
        Grant grant;
        String nonce = null;
        switch (form.getOrDefault("grant_type", "")) {
            case "authorization_code" -> {
                Code code = codes.remove(form.getOrDefault("code", ""));
                if (code == null || code.expiresAt() < System.currentTimeMillis()) {
                    throw new OAuthError(400, "invalid_grant", "unknown, used or expired authorization code");
                }
                if (!REDIRECT_URI.equals(form.get("redirect_uri"))) {
                    throw new OAuthError(400, "invalid_grant", "redirect_uri differs from the authorization request");
                }
                if (!verifies(code, form.get("code_verifier"))) {
                    throw new OAuthError(400, "invalid_grant", "code_verifier does not match code_challenge");
                }
                grant = new Grant();
                grant.scope = code.scope();
                grant.refreshToken = secret();
                refreshTokens.put(grant.refreshToken, grant);
                nonce = code.nonce();
            }
            case "refresh_token" -> {
                grant = refreshTokens.get(form.getOrDefault("refresh_token", ""));
                if (grant == null || grant.revoked) {
                    throw new OAuthError(400, "invalid_grant", "unknown or revoked refresh token");
                }
            }
            default -> throw new OAuthError(400, "unsupported_grant_type", "grant_type must be authorization_code or refresh_token");
        }
        long now = System.currentTimeMillis();
        String accessToken = secret();
        accessTokens.put(accessToken, new Access(grant, now + tokenSeconds * 1000));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("access_token", accessToken);
        reply.put("token_type", "Bearer");
        reply.put("expires_in", tokenSeconds);
        reply.put("refresh_token", grant.refreshToken);
        reply.put("scope", grant.scope);
        reply.put("id_token", idToken(nonce, now / 1000));
        return reply;
    }

    Access access(String accessToken) {
        return accessTokens.get(accessToken);
    }

    /** Ends a sign-in: its access and refresh tokens stop working. */
    void revoke(Grant grant) {
        grant.revoked = true;
        accessTokens.values().removeIf(a -> a.grant() == grant);
    }

    private static boolean verifies(Code code, String verifier) {
        if (verifier == null) {
            return false;
        }
        String expected = code.method().equals("plain") ? verifier : base64Url(sha256(verifier.getBytes(StandardCharsets.US_ASCII)));
        return expected.equals(code.challenge());
    }

    /** An HS256-signed JWT with the claims AppAuth checks (iss, aud, exp, iat, nonce) and those the app reads. */
    private String idToken(String nonce, long nowSeconds) {
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", issuer);
        claims.put("sub", network.user.sub);
        claims.put("aud", network.clientId);
        claims.put("iat", nowSeconds);
        claims.put("exp", nowSeconds + tokenSeconds);
        if (nonce != null) {
            claims.put("nonce", nonce);
        }
        claims.put("contract_id", network.user.contractId);
        claims.put("given_name", network.user.givenName);
        claims.put("family_name", network.user.familyName);
        String signed = base64Url(BackendServer.GSON.toJson(Map.of("alg", "HS256", "typ", "JWT")).getBytes(StandardCharsets.UTF_8))
                + "." + base64Url(BackendServer.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return signed + "." + base64Url(mac.doFinal(signed.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String secret() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return base64Url(bytes);
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }
}
