/*
 * Keeps its own copy of certificate bytes and parses them into an X.509 certificate each time the
 * public key is asked for.
 */
package blob.crypto;

import blob.license.KeyProvider;
import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * Holds an X.509 certificate's bytes (PEM or DER) and gives its public key.
 */
public final class PublicKeyHolder implements KeyProvider {
    private final byte[] certificate;

    public PublicKeyHolder(final byte[] certificate) { this.certificate = certificate.clone(); }

    @Override
    public PublicKey getPublicKey() throws CertificateException {
        // Bytes that are no certificate throw CertificateException on each call, not at
        // construction.
        return CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(certificate)).getPublicKey();
    }
}
