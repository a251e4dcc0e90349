/*
 * Concrete token pairing a binder with a package name; all of its behavior comes from
 * AbstractBinderToken.
 */
package app.parcel;

import binder.AbstractBinderToken;

import android.os.IBinder;

public final class BinderSessionToken extends AbstractBinderToken {

    public BinderSessionToken(IBinder iBinder, String packageName) {
        super(iBinder, packageName);
    }
}
