/*
 * Turns licence text into a License only after three checks in order. The signature must verify
 * against the given public key, the hardware id must equal the platform's, and any expiry must not
 * have passed. Each failed check throws its own exception.
 */
package blob.reader;

import blob.hardware.HardwareException;
import blob.hardware.PlatformInfo;
import blob.model.License;
import blob.parse.LicenseParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;

/**
 * Reads a licence text and checks its signature, machine and expiry.
 */
public final class LicenseReader {
    private final PublicKey publicKey;
    private final PlatformInfo platform;

    public LicenseReader(final PublicKey publicKey, final PlatformInfo platform) {
        this.publicKey = publicKey;
        this.platform = platform;
    }

    public License read(final String text) throws LicenseInvalidException, LicenseFormatException,
            LicenseExpiredException, HardwareException {
        // The hardware id is fetched first, so a platform without one throws HardwareException
        // before the text is parsed.
        final String hardwareId = platform.getHardwareId();
        final License license;
        try {
            license = LicenseParser.parse(text);
        } catch (IOException e) {
            throw new LicenseInvalidException(e.getMessage());
        }
        if (!isSigned(license, text)) throw new LicenseInvalidException("License signature invalid");
        // A licence with no hardwareId line never equals the platform id and is refused as if it
        // were for another machine.
        if (!hardwareId.equals(license.hardwareId)) throw new LicenseFormatException(license);
        // Expiry 0 skips this check, and any other value below the current epoch milliseconds,
        // such as 1000, is expired.
        if (license.expiry != 0 && license.expiry < System.currentTimeMillis())
            throw new LicenseExpiredException(license);
        return license;
    }

    /** Verifies the signature over the text without its signature line, as UTF-8. */
    private boolean isSigned(final License license, final String text) {
        if (license.signature == null) return false;
        try {
            final Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(publicKey);
            // The multiline pattern drops each line starting with signature= together with its \n
            // or \r\n, so id=a\nsignature=X\nfeature=es\n is verified as id=a\nfeature=es\n.
            verifier.update(text.replaceAll("(?m)^signature=.*(\r?\n|$)", "").getBytes(StandardCharsets.UTF_8));
            // Bad Base64 throws IllegalArgumentException, which is caught below, so it reads as an
            // unsigned licence.
            return verifier.verify(Base64.getDecoder().decode(license.signature.trim()));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
