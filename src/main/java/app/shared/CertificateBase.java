/*
 * Implements a Binder-side certificate object. The constructor fixes an identity hash from the
 * given bytes, d answers two transaction codes, and equals and hashCode compare instances by
 * content. Subclasses supply the bytes through getCertificateBytes, which transaction 1 and equals
 * both read.
 */
package app.shared;

import G0.E_2;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateBase extends O0.a_2 implements E_2 {
    public final int certHash;

    public CertificateBase(byte[] bytes) {
        super("com.google.android.gms.common.internal.ICertData");
        // Only arrays of exactly 25 bytes are accepted; any other length throws
        // IllegalArgumentException.
        if (bytes.length != 25) {
            throw new IllegalArgumentException();
        }
        this.certHash = Arrays.hashCode(bytes);
    }

    /**
     * ISO-8859-1 is a charset every Java platform must support, so the AssertionError is not
     * expected in practice. Characters below 256 map to one byte each.
     */
    public static byte[] toLatin1Bytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean d(int code, Parcel data, Parcel reply) {
        // Code 1 replies with the subclass's bytes wrapped as a binder, and code 2 replies with
        // the stored hash. Both write a no-exception header first, and any other code returns
        // false so the caller can treat it as unhandled.
        if (code == 1) {
            byte[] bytes = getCertificateBytes();
            M0.a_2 wrapper = new M0.a_2(bytes);
            reply.writeNoException();
            int marker = O0.b_2.a;
            reply.writeStrongBinder(wrapper);
            return true;
        }
        if (code != 2) {
            return false;
        }
        reply.writeNoException();
        reply.writeInt(this.certHash);
        return true;
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final boolean equals(Object other) {
        byte[] otherBytes;
        if (other instanceof CertificateBase) {
            try {
                // Keeps the RemoteException handler legal for the compiler.
                if (false) {
                    throw (RemoteException) null;
                }
                E_2 certData = (E_2) other;
                // Comparing hashes first avoids fetching bytes when the certificates surely
                // differ; the check above ensures every E_2 here is a CertificateBase.
                if (((CertificateBase) certData).certHash != this.certHash) {
                    return false;
                }
                otherBytes = ((CertificateBase) certData).getCertificateBytes();
                return Arrays.equals(this.getCertificateBytes(), new M0.a_2(otherBytes).b);
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            }
        }
        return false;
    }

    /**
     * Agrees with equals, because instances that compare equal have already passed the certHash
     * check and so share this value.
     */
    @Override
    public final int hashCode() {
        return this.certHash;
    }
}
