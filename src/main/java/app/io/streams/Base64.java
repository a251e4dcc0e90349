/*
 * Holds the 64-character standard Base64 alphabet (A–Z, a–z, 0–9, '+', '/') as a UTF-8 byte array,
 * built once when the class is first initialized.
 */
package app.io.streams;

import okio.ByteString;

import app.shared.AppUtils;

public abstract class Base64 {

    static {
        ByteString byteString = ByteString.EMPTY;
        STANDARD_ALPHABET = AppUtils.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").getData$okio();
        AppUtils.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }

    public static final byte[] STANDARD_ALPHABET;
}
