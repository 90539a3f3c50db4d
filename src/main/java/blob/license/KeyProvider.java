package blob.license;

import java.security.PublicKey;
import java.security.cert.CertificateException;

/**
 * Gives the public key that licence signatures are verified with.
 */
public interface KeyProvider {
    PublicKey getPublicKey() throws CertificateException;
}
