package app.security;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;

/**
 * Stores information about the application: package, version, debug flag and signing certificates.
 */
public final class AppSignature {

  /**
   * equals and hashCode call methods on these fields, so none of them may be null.
   */
  public final String packageName;
  public final String versionName;
  public final Boolean debuggable;
  /** Contains the base64 encoded SHA-512 digest of one or more signing certificates */
  public final HashSet signatureHashes;

  /**
   * Create a representation of the given package, containing the package name, the signing
   * certificate fingerprints, the version name and the debug flag.
   *
   * @param packageObject - of type android.content.pm.PackageInfo
   * @param isDebuggable true if the application is debuggable
   * @throws NoSuchAlgorithmException
   */
  public AppSignature(PackageInfo packageObject, boolean isDebuggable) throws NoSuchAlgorithmException {
    String packageName = packageObject.packageName;

    // A null signatures array makes the loop throw NullPointerException.
    Signature[] signatures = packageObject.signatures;
    HashSet hashes = new HashSet();

    for (Signature signature : signatures) {
      byte[] asn1EncodedCertificate = signature.toByteArray();
      String fingerprint;
      try {
        // A fresh digest per certificate avoids carrying state between certificates.
        MessageDigest sha512 = MessageDigest.getInstance("SHA-512");
        byte[] digest = sha512.digest(asn1EncodedCertificate);
        // Flags 10 combine NO_WRAP and URL_SAFE, giving one line with '-' and '_' instead of '+'
        // and '/'.
        fingerprint = Base64.encodeToString(digest, 10);
      } catch (NoSuchAlgorithmException e) {
        throw new IllegalStateException("Platform does not supportSHA-512 hashing");
      }
      // Identical certificates collapse into one entry because hashes is a set.
      hashes.add(fingerprint);
    }

    String versionName = packageObject.versionName;
    this.packageName = packageName;
    this.signatureHashes = hashes;
    this.versionName = versionName;
    this.debuggable = isDebuggable;
  }

  @Override
  public final boolean equals(final Object anotherObjectToCompareWith) {
    if (this == anotherObjectToCompareWith) {
      return true;
    }
    if (anotherObjectToCompareWith == null) {
      return false;
    }
    if (!(anotherObjectToCompareWith instanceof AppSignature)) {
      return false;
    }

    AppSignature other = (AppSignature) anotherObjectToCompareWith;

    // All four fields must match, and the certificate set is compared without regard to order.
    return this.packageName.equals(other.packageName)
        && this.versionName.equals(other.versionName)
        && this.debuggable.equals(other.debuggable)
        && this.signatureHashes.equals(other.signatureHashes);
  }

  @Override
  public final int hashCode() {
    int hash = this.packageName.hashCode() * 92821;
    // Multiplying by 92821 between fields spreads them, so swapped package and version names
    // usually hash differently.
    hash = (hash + this.versionName.hashCode()) * 92821;
    hash += this.debuggable ? 1 : 0;

    // HashSet iteration order is not defined, so equal sets could hash differently if orders
    // differ; this relies on both sets producing the same order.
    for (final Object s : this.signatureHashes) {
      hash = (hash * 92821) + ((String) s).hashCode();
    }

    return hash;
  }
}
