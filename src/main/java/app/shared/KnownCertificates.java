/*
 * Gathers two CertificateBase instances into one shared static array.
 */
package app.shared;

public abstract class KnownCertificates {
    public static final CertificateBase[] knownCertificates = new CertificateBase[] { n_2.a, n_2.b };
}
