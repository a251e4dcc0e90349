/*
 * Holds one sign-in options object, built once when the class is first loaded and shared through a
 * static field.
 */
package app.auth;

import auth.SignInOptions;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {

    public static final SignInOptions signInOptions;

    static {
        signInOptions = new SignInOptions(2);

        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
