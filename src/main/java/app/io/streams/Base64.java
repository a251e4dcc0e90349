package app.io.streams;

import okio.ByteString;

import app.shared.AppUtils;

public abstract class Base64 {

    static {
        ByteString byteString = ByteString.d;
        STANDARD_ALPHABET = AppUtils.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").a;
        AppUtils.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }

    /**
     * Bytes of the standard Base64 alphabet: index i holds the character for the 6-bit value i.
     */
    public static final byte[] STANDARD_ALPHABET;
}
