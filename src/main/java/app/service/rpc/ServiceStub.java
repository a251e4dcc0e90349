/*
 * A Binder base for incoming IPC calls, with two behaviours fixed by constructor. Built with a
 * descriptor (variant 0), it registers itself as the local interface and passes each checked
 * transaction to handleTransaction, which refuses everything unless a subclass overrides it. Built
 * without one (variant 1), onTransact itself decodes sign-in callback codes: it reads the expected
 * parcelables, and for code 8 posts the SignInResultData to the handler of this object viewed as a
 * SignInCallbackBinder.
 */
package app.service.rpc;

import client.SignInCallbackBinder;
import client.SignInResultRunnable;

import connection.ConnectionOutcome;

import parcels.ParcelReader;

import signin.AccountResultData;
import signin.ConsentResultData;
import signin.SignInResultData;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class ServiceStub extends Binder implements IInterface {
    public final int variant;

    public ServiceStub(String descriptor) {
        this.variant = 0;
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        // Both variants return this object as the binder.
        switch (this.variant) {
            default:
                return this;
        }
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int variant = this.variant;
        // codes above LAST_CALL_TRANSACTION are handled by Binder itself
        if (code > 16777215) {
            // Binder handles its own codes here; if it declines, dispatch continues below without
            // the interface check.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's interface token does not match this
            // binder's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (variant == 0) {
            return handleTransaction(code, data, reply);
        }
        // Each handled code reads its parcelables in the order the caller wrote them, since Parcel
        // reads are sequential; an unknown code returns false and writes no reply.
        switch (code) {
            case 3:
                ConnectionOutcome connectionOutcome = (ConnectionOutcome) ParcelReader.readParcelable(data, ConnectionOutcome.CREATOR);
                ParcelReader.readParcelable(data, AccountResultData.CREATOR);
                break;
            case 4:
                ParcelReader.readParcelable(data, Status.CREATOR);
                break;
            case 6:
                ParcelReader.readParcelable(data, Status.CREATOR);
                break;
            case 7:
                ParcelReader.readParcelable(data, Status.CREATOR);
                ParcelReader.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                SignInResultData signInResult = (SignInResultData) ParcelReader.readParcelable(data, SignInResultData.CREATOR);
                // Code 8 requires this object to be a SignInCallbackBinder, else
                // ClassCastException; the result is processed later on the handler's thread rather
                // than the Binder thread.
                SignInCallbackBinder callbackBinder = (SignInCallbackBinder) this;
                callbackBinder.handler.post(new SignInResultRunnable(1, callbackBinder, signInResult));
                break;
            case 9:
                ParcelReader.readParcelable(data, ConsentResultData.CREATOR);
                break;
            default:
                return false;
        }
        // Tells the caller the call succeeded, so reading the reply raises no exception.
        reply.writeNoException();
        return true;
    }

    public ServiceStub() {
        this.variant = 1;
    }
}
