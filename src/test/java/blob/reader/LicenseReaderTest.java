/*
 * Checks LicenseReader's refusals and LicenseParser's trial and id rules, using a JDK trust store
 * certificate that no test can sign for.
 */
package blob.reader;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import blob.hardware.HardwareException;
import blob.license.LicenseManagerTest;
import blob.model.TrialLicense;
import blob.parse.LicenseParser;
import blob.platform.PlatformConfig;
import java.io.IOException;
import java.util.Base64;
import org.junit.jupiter.api.Test;

final class LicenseReaderTest {
    /**
     * Carries every field the reader checks except a signature line.
     */
    private static final String TEXT = "id=a\nfeature=es\nappType=t\nhardwareId=HW\n";

    @Test
    void unsignedOrWronglySignedTextIsInvalid() throws Exception {
        final LicenseReader reader = new LicenseReader(
                LicenseManagerTest.certificate().getPublicKey(), new PlatformConfig("HW"));
        assertThrows(LicenseInvalidException.class, () -> reader.read(TEXT));
        // 256 zero bytes give well-formed Base64, so the refusal comes from verification rather
        // than decoding.
        final String wrong = Base64.getEncoder().encodeToString(new byte[256]);
        assertThrows(LicenseInvalidException.class, () -> reader.read(TEXT + "signature=" + wrong + "\n"));
    }

    @Test
    void missingHardwareIdPassesOn() throws Exception {
        final LicenseReader reader = new LicenseReader(
                LicenseManagerTest.certificate().getPublicKey(), new PlatformConfig(" "));
        assertThrows(HardwareException.class, () -> reader.read(TEXT));
    }

    @Test
    void parserGivesTrialsAndNeedsAnId() throws IOException {
        assertInstanceOf(TrialLicense.class, LicenseParser.parse(TEXT + "trial=true\n"));
        // A text without an id is refused even when it has a feature.
        assertThrows(IOException.class, () -> LicenseParser.parse("feature=es\n"));
    }
}
